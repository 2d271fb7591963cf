/*
 * Robolectric tests of the supplier's home tiles: each test logs in as the supplier through
 * openTile, taps one tile and checks what the opened screen lists or draws. One test first logs in
 * as HQ and approves a PO, then checks that the supplier's acceptance list grows to include it.
 * The row counts and texts expected here depend on the data present when each test starts, which
 * setUp prepares.
 */
package com.example.cdac.gujratapp;

import static com.example.cdac.gujratapp.Backend.click;
import static com.example.cdac.gujratapp.Backend.dialog;
import static com.example.cdac.gujratapp.Backend.press;
import static com.example.cdac.gujratapp.Backend.login;
import static com.example.cdac.gujratapp.Backend.next;
import static com.example.cdac.gujratapp.Backend.row;
import static com.example.cdac.gujratapp.Backend.text;
import static com.example.cdac.gujratapp.Backend.waitFor;
import static com.example.cdac.gujratapp.Backend.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.example.cdac.login.R;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SupplierJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. Accepting, rejecting and approving below change which rows the
        // screens list, so the fixed counts in each test assume the same data at its start.
        Backend.fresh();
    }

    @Test
    public void acceptanceListsThePosAwaitingTheSupplierAndAcceptingOneRemovesIt() throws Exception {
        SupplierAcceptanceActivity acceptance = openTile(R.id.supp_image_button_1, SupplierAcceptanceActivity.class);
        ListView pos = acceptance.findViewById(R.id.supplierAccepgridview);
        // Two rows await acceptance at the start. The first shows PO-5004 with an order quantity
        // of 600, which is the dialog's two consignee quantities added up (200 + 400).
        assertEquals(2, pos.getAdapter().getCount());
        View first = row(pos, 0);
        assertEquals("Paracetamol Syrup 125mg", text(first, R.id.drugName));
        assertEquals("PO-5004", text(first, R.id.poPrefix));
        assertEquals("Order Qty - 600", text(first, R.id.stock));
        assertEquals("PO Type - Regular", text(first, R.id.potype));
        click(pos, 0);
        AlertDialog consignees = dialog("For PO No.[ 5004 ]");
        assertEquals(Arrays.asList("1 - PHC Dholka  =  [ 200  ] ", "2 - RWH Vadodara  =  [ 400  ] "), Arrays.asList(
                consignees.getListView().getAdapter().getItem(0), consignees.getListView().getAdapter().getItem(1)));
        // Accepting from row 0 removes only that row. The screen reopens as a new instance of
        // itself, and the one row left is the one whose store is 202.
        press(consignees, DialogInterface.BUTTON_POSITIVE);
        ListView left = next(acceptance, SupplierAcceptanceActivity.class).findViewById(R.id.supplierAccepgridview);
        assertEquals(1, left.getAdapter().getCount());
        assertEquals("202", text(row(left, 0), R.id.raisingStoreId));
    }

    @Test
    public void rejectingAConsigneeRemovesItToo() throws Exception {
        SupplierAcceptanceActivity acceptance = openTile(R.id.supp_image_button_1, SupplierAcceptanceActivity.class);
        // Row 1 also opens the dialog for PO 5004. Rejecting from it removes row 1 and leaves the
        // row for store 102, the mirror of the accept test.
        click((ListView) acceptance.findViewById(R.id.supplierAccepgridview), 1);
        press(dialog("For PO No.[ 5004 ]"), DialogInterface.BUTTON_NEGATIVE);
        ListView left = next(acceptance, SupplierAcceptanceActivity.class).findViewById(R.id.supplierAccepgridview);
        assertEquals(1, left.getAdapter().getCount());
        assertEquals("102", text(row(left, 0), R.id.raisingStoreId));
    }

    @Test
    public void aPoTheHqApprovesReachesTheSupplier() throws Exception {
        POApprovalBtn hq = login("hq", "hqpwd", POApprovalBtn.class);
        hq.findViewById(R.id.po_image_button_1).performClick();
        FYPOApprovalActivity approval = next(hq, FYPOApprovalActivity.class);
        ListView pending = approval.findViewById(R.id.poAppListView);
        // The pending list fills after the screen opens, so the test waits for its 2 rows before
        // clicking.
        waitForRows(pending, 2);
        click(pending, 0);
        press(dialog("PO No:-PO-5005"), DialogInterface.BUTTON_POSITIVE);

        SupplierAcceptanceActivity acceptance = openTile(R.id.supp_image_button_1, SupplierAcceptanceActivity.class);
        ListView pos = acceptance.findViewById(R.id.supplierAccepgridview);
        // After the approval the supplier's list grows from the 2 rows seen above to 4, and the
        // newly approved PO-5005 is the last one, at index 3.
        assertEquals(4, pos.getAdapter().getCount());
        assertEquals("PO-5005", text(row(pos, 3), R.id.poPrefix));
    }

    @Test
    public void activeStockListsTheBatchesTheSupplierSupplied() throws Exception {
        ActiveStockActivity stock = openTile(R.id.supp_image_button_2, ActiveStockActivity.class);
        ListView batches = stock.findViewById(R.id.gridview1);
        // Waits for all 9 batch rows to load, then taps the first. Its details come back as a
        // toast whose first text names the batch.
        waitForRows(batches, 9);
        click(batches, 0);
        assertTrue(Backend.texts(ShadowToast.getLatestToast().getView()).get(0).contains("Batch No =PCM2301"));
    }

    @Test
    public void indentPatternChartsTheSupplierDrugsAndGoesBackToItsHome() throws Exception {
        IndentPatternActivity pattern = openTile(R.id.supp_image_button_3, IndentPatternActivity.class);
        BarChart chart = pattern.findViewById(R.id.chart);
        // The chart's data is set only once loading finishes, so the test polls until getData() is
        // no longer null.
        waitFor(() -> chart.getData() != null);
        assertEquals(5, chart.getData().getXVals().size());
        // The delta of 0 demands exact values: the first bar of data set 0 is 2 and the first bar
        // of data set 1 is 1.
        assertEquals(2f, chart.getData().getDataSets().get(0).getYVals().get(0).getVal(), 0);
        assertEquals(1f, chart.getData().getDataSets().get(1).getYVals().get(0).getVal(), 0);
        pattern.findViewById(R.id.indentPatternGoback).performClick();
        // Going back must land on the supplier's home screen.
        next(pattern, SupplierBtnActivity.class);
    }

    /**
     * Logs in again as supplier1 on every call. It taps the given tile on the home screen and
     * returns the activity that the tap starts, typed as the expected screen class.
     */
    private static <T extends Activity> T openTile(int tile, Class<T> screen) throws Exception {
        SupplierBtnActivity home = login("supplier1", "supplier1pwd", SupplierBtnActivity.class);
        home.findViewById(tile).performClick();
        return next(home, screen);
    }
}
