/*
 * Tests the hq user's screens against backend data refilled before each test. Each test logs in as
 * hq through openTile, opens one tile of the home screen, waits for the rows the worker threads
 * load, then checks row texts, dialog lists or chart values. Several tests then cut the network
 * with Backend.reachable(false) and check that the same tap shows an empty list instead of
 * failing.
 */
package com.example.cdac.gujratapp;

import static com.example.cdac.gujratapp.Backend.click;
import static com.example.cdac.gujratapp.Backend.dialog;
import static com.example.cdac.gujratapp.Backend.press;
import static com.example.cdac.gujratapp.Backend.dialogList;
import static com.example.cdac.gujratapp.Backend.icon;
import static com.example.cdac.gujratapp.Backend.login;
import static com.example.cdac.gujratapp.Backend.next;
import static com.example.cdac.gujratapp.Backend.pickDrug;
import static com.example.cdac.gujratapp.Backend.row;
import static com.example.cdac.gujratapp.Backend.text;
import static com.example.cdac.gujratapp.Backend.waitFor;
import static com.example.cdac.gujratapp.Backend.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.cdac.login.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HqJobsTest {

    @Before
    public void setUp() throws Exception {
        // Tests change which POs are pending, so each one must start from the same refilled data.
        Backend.fresh();
    }

    @Test
    public void poApprovalListsThePendingPosAndApprovalMovesOne() throws Exception {
        // At the start two POs are pending, PO-5005 first and PO-5006 second.
        FYPOApprovalActivity approval = openTile(R.id.po_image_button_1, FYPOApprovalActivity.class);
        ListView pos = approval.findViewById(R.id.poAppListView);
        waitForRows(pos, 2);
        View first = row(pos, 0);
        assertEquals("PO-5005", text(first, R.id.poSearchName));
        assertEquals("Amoxicillin Cap 500mg", text(first, R.id.poDurgName));
        assertEquals("Alpha Remedies Ltd", text(first, R.id.poSuppName));
        assertEquals("4800.00 Rs.", text(first, R.id.poType));
        assertEquals("Created By:-store1", text(first, R.id.poCreatedBy));
        ((EditText) approval.findViewById(R.id.poAppsearchEditText)).setText("cef");
        assertEquals(1, pos.getAdapter().getCount());
        ((EditText) approval.findViewById(R.id.poAppsearchEditText)).setText("");

        // The tap opens a dialog titled with the PO number listing its two consignees; the
        // positive button approves, and the screen restarts itself with one PO left.
        click(pos, 0);
        AlertDialog dialog = dialog("PO No:-PO-5005");
        ListView consignees = dialogList();
        assertEquals(2, consignees.getAdapter().getCount());
        assertEquals(" 1000", text(row(consignees, 0), R.id.schOneQty));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        ListView left = next(approval, FYPOApprovalActivity.class).findViewById(R.id.poAppListView);
        waitForRows(left, 1);
        assertEquals("PO-5006", text(row(left, 0), R.id.poSearchName));

        // The approved list now has six rows, the newly approved PO-5005 at index 4 with hq as
        // approver.
        FYApprovedPOListActivity approved = openTile(R.id.po_image_button_2, FYApprovedPOListActivity.class);
        ListView list = approved.findViewById(R.id.poAppListView);
        waitForRows(list, 6);
        assertEquals("Approved By:-hq", text(row(list, 4), R.id.poCreatedBy));
        assertEquals("PO-5005", text(row(list, 4), R.id.poSearchName));
        click(list, 4);
        AlertDialog consigneesOfApproved = dialog("PO No:-PO-5005");
        assertEquals(2, dialogList().getAdapter().getCount());
        press(consigneesOfApproved, DialogInterface.BUTTON_NEUTRAL);
        // With the backend unreachable the tap still opens the dialog, but its consignee list is
        // empty.
        Backend.reachable(false);
        click(list, 4);
        dialog("PO No:-PO-5005");
        assertEquals(0, dialogList().getAdapter().getCount());
    }

    @Test
    public void rejectingAPoRemovesItWithoutApprovingIt() throws Exception {
        FYPOApprovalActivity approval = openTile(R.id.po_image_button_1, FYPOApprovalActivity.class);
        ListView pos = approval.findViewById(R.id.poAppListView);
        waitForRows(pos, 2);
        // Two taps open two dialogs; each is found by its title, so the order in which they show
        // does not matter.
        click(pos, 1);
        // A second tap before the first PO's consignees show
        click(pos, 0);
        // Negative rejects PO-5006 and neutral only closes PO-5005, which therefore stays pending.
        press(dialog("PO No:-PO-5006"), DialogInterface.BUTTON_NEGATIVE);
        press(dialog("PO No:-PO-5005"), DialogInterface.BUTTON_NEUTRAL);
        ListView left = next(approval, FYPOApprovalActivity.class).findViewById(R.id.poAppListView);
        waitForRows(left, 1);
        assertEquals("PO-5005", text(row(left, 0), R.id.poSearchName));
        Backend.reachable(false);
        click(left, 0);
        dialog("PO No:-PO-5005");
        assertEquals(0, dialogList().getAdapter().getCount());
        // The network is restored first, since openTile logs in again through the backend.
        Backend.reachable(true);
        FYApprovedPOListActivity approved = openTile(R.id.po_image_button_2, FYApprovedPOListActivity.class);
        // Five approved rows instead of six after approval shows that rejecting added nothing to
        // the approved list.
        waitForRows(approved.findViewById(R.id.poAppListView), 5);
    }

    @Test
    public void fyDemandListsTheDemandPerDrugAndPerStore() throws Exception {
        FYDemandActivity demand = openTile(R.id.image_button_3, FYDemandActivity.class);
        ListView drugs = demand.findViewById(R.id.listView1);
        // Six drug rows: the injection row gets the injection icon, the last row the general drug
        // icon.
        waitForRows(drugs, 6);
        View pam = row(drugs, 0);
        assertEquals("2-PAM Injection 1g", text(pam, R.id.drugSearchName));
        assertEquals("40 No.", text(pam, R.id.drugStock));
        assertEquals(R.drawable.smallinjection, icon(pam));
        assertEquals(R.drawable.alldrug, icon(row(drugs, 5)));
        click(drugs, 5);
        AlertDialog storeDemand = dialog("Paracetamol Tab 500mg Demand Details");
        ListView stores = dialogList();
        // Three stores in the per-store demand dialog, the third demanding 105000.
        assertEquals(3, stores.getAdapter().getCount());
        assertEquals(" 105000  No.", text(row(stores, 2), R.id.totalQty));
        press(storeDemand, DialogInterface.BUTTON_NEUTRAL);
        Backend.reachable(false);
        click(drugs, 5);
        dialog("Paracetamol Tab 500mg Demand Details");
        assertEquals(0, dialogList().getAdapter().getCount());
    }

    @Test
    public void poGraphDrawsThePosOfTheDrugPerMonth() throws Exception {
        PODetailsGraphActivity pick = openTile(R.id.image_button_4, PODetailsGraphActivity.class);
        // The financial-year label is built from the clock as (year-1)-year, so the expected text
        // comes from Backend.currentYear, not a fixed string.
        waitFor(() -> text(pick.getWindow().getDecorView(), R.id.fytextview).endsWith(Backend.currentYear()));
        pickDrug(pick, "par", "Paracetamol Tab 500mg");
        pick.findViewById(R.id.pographbutton).performClick();
        POGraphActivity graph = next(pick, POGraphActivity.class);
        LineChart chart = graph.findViewById(R.id.linechart);
        waitFor(() -> chart.getData() != null);
        // Two months on the x axis, with one PO in the second.
        assertEquals(2, chart.getData().getXVals().size());
        assertEquals(1f, chart.getData().getDataSets().get(0).getYVals().get(1).getVal(), 0);
    }

    @Test
    public void consumptionChartsTheDrugPerMonthAndBackGoesHomeOnce() throws Exception {
        ConsumptionActivity pick = openTile(R.id.image_button_5, ConsumptionActivity.class);
        // Both labels load on worker threads, so picking waits until the store shows "All" and the
        // year is set.
        waitFor(() -> text(pick.getWindow().getDecorView(), R.id.storetextview).endsWith("All")
                && text(pick.getWindow().getDecorView(), R.id.fytextview).endsWith(Backend.currentYear()));
        pickDrug(pick, "paracetamol t", "Paracetamol Tab 500mg");
        assertEquals("1", text(pick.getWindow().getDecorView(), R.id.consumpbrandId));
        pick.findViewById(R.id.graphbutton).performClick();
        ConsumptionGraphActivity graph = next(pick, ConsumptionGraphActivity.class);
        BarChart chart = graph.findViewById(R.id.chart);
        waitFor(() -> chart.getData() != null);
        // Four months on the x axis, the third bar at 5750.
        assertEquals(4, chart.getData().getXVals().size());
        assertEquals(5750f, chart.getData().getDataSets().get(0).getYVals().get(2).getVal(), 0);
        // The graph's back arrow starts a new ConsumptionActivity; back from that must start
        // POApprovalBtn and nothing after it, so home opens only once.
        graph.findViewById(R.id.consumptionGraphGoback).performClick();
        ConsumptionActivity again = next(graph, ConsumptionActivity.class);
        again.onBackPressed();
        next(again, POApprovalBtn.class);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * A fresh login each time, so every test reaches its screen from MainActivity the same way.
     */
    private static <T extends Activity> T openTile(int tile, Class<T> screen) throws Exception {
        POApprovalBtn home = login("hq", "hqpwd", POApprovalBtn.class);
        home.findViewById(tile).performClick();
        return next(home, screen);
    }
}
