/*
 * Exercises the public home screen, MainActivity, without signing in. It covers the home's two
 * tile grids, the screens the first grid's tiles open, the confirm-to-close dialog, and the lists,
 * charts and maps those screens load. setUp launches MainActivity from a launcher intent. Tests
 * tap a tile with Backend.click, take the started screen with next, wait for asynchronous loads
 * with waitFor or waitForRows, and read rows and dialogs with row, text, dialog and dialogList.
 * Several tests then call Backend.reachable(false) and repeat an action, expecting an empty chart
 * or dialog list in place of the data.
 */
package com.example.cdac.gujratapp;

import static com.example.cdac.gujratapp.Backend.click;
import static com.example.cdac.gujratapp.Backend.dialog;
import static com.example.cdac.gujratapp.Backend.press;
import static com.example.cdac.gujratapp.Backend.dialogList;
import static com.example.cdac.gujratapp.Backend.icon;
import static com.example.cdac.gujratapp.Backend.pickDrug;
import static com.example.cdac.gujratapp.Backend.next;
import static com.example.cdac.gujratapp.Backend.row;
import static com.example.cdac.gujratapp.Backend.text;
import static com.example.cdac.gujratapp.Backend.waitFor;
import static com.example.cdac.gujratapp.Backend.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.cdac.login.R;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublicJobsTest {

    /**
     * Set anew in setUp before each test, and every test starts from this home screen.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        // A launcher-style intent, as the system would send it. The package is that of the app's R
        // class, not this test's Java package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.example.cdac.login", MainActivity.class.getName());
        // setup() takes the activity through create, start, resume and making it visible, so the
        // grids are laid out before any test touches them.
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void homeShowsTheTilesAndOpensTheirScreens() throws Exception {
        GridView grid = main.findViewById(R.id.gridView1);
        GridView logins = main.findViewById(R.id.gridView2);
        // The first grid has seven report tiles and the second has three sign-in tiles.
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals(3, logins.getAdapter().getCount());
        for (GridView tiles : new GridView[] {grid, logins}) {
            for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
                // Every tile image must be a BitmapDrawable holding a bitmap. Any other drawable
                // type fails the cast, and a missing bitmap fails the check.
                assertNotNull(((BitmapDrawable) ((ImageView) row(tiles, i).findViewById(R.id.item_image)).getDrawable()).getBitmap());
            }
        }
        assertEquals("Top 10 RC", text(row(grid, 0), R.id.item_text));
        assertEquals("Demand Analysis", text(row(grid, 6), R.id.item_text));
        assertEquals("Supplier", text(row(logins, 2), R.id.item_text));
        // The last report tile, position 6, opens Demand Analysis.
        click(grid, 6);
        next(main, DemandAnalysisActivity.class);
    }

    @Test
    public void topTenRcShowsThePieOfTheFirstYear() throws Exception {
        click((GridView) main.findViewById(R.id.gridView1), 0);
        PublicSupplierRCDtlActivity years = next(main, PublicSupplierRCDtlActivity.class);
        // The graph button is pressed only once the year label has been filled with the current
        // year.
        waitFor(() -> text(years.getWindow().getDecorView(), R.id.fytextview).endsWith(Backend.currentYear()));
        years.findViewById(R.id.graphbutton).performClick();
        PublicSupplierRCGraphActivity graph = next(years, PublicSupplierRCGraphActivity.class);
        PieChart pie = graph.findViewById(R.id.chart);
        waitFor(() -> pie.getData() != null);
        assertEquals("Alpha Remedies Ltd", pie.getData().getXVals().get(0));
        // The first slice, Alpha Remedies Ltd, has the value 3, and the pie has four slices in
        // all.
        assertEquals(3f, pie.getData().getDataSets().get(0).getYVals().get(0).getVal(), 0);
        assertEquals(4, pie.getData().getXVals().size());
        graph.findViewById(R.id.gobackicon).performClick();
        // gobackicon starts a new year screen rather than just finishing the chart.
        PublicSupplierRCDtlActivity again = next(graph, PublicSupplierRCDtlActivity.class);

        // With the server out of reach the pie shows no slices.
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.fytextview).endsWith(Backend.currentYear()));
        Backend.reachable(false);
        again.findViewById(R.id.graphbutton).performClick();
        PieChart empty = next(again, PublicSupplierRCGraphActivity.class).findViewById(R.id.chart);
        // The chart still gets a data object when the load fails, but with zero x values.
        waitFor(() -> empty.getData() != null);
        assertEquals(0, empty.getData().getXVals().size());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        main.onBackPressed();
        // Back does not close at once: the "Closing App" dialog must be confirmed with its
        // positive button before the activity finishes.
        press(dialog("Closing App"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void warehouseStockListsTheStoreDrugsFiltersAndShowsBatches() throws Exception {
        click((GridView) main.findViewById(R.id.gridView1), 1);
        DrugSearchActivity stock = next(main, DrugSearchActivity.class);
        ListView drugs = stock.findViewById(R.id.listView1);
        // The list fills asynchronously. It starts with four drugs and shows six once the second
        // of the eight stores is chosen.
        waitForRows(drugs, 4);
        Spinner stores = stock.findViewById(R.id.storespinner);
        assertEquals(8, stores.getAdapter().getCount());
        stores.setSelection(1);
        waitForRows(drugs, 6);
        View row = row(drugs, 1);
        assertEquals("Ceftriaxone Inj 1g", text(row, R.id.drugSearchName));
        assertEquals("800 No.", text(row, R.id.drugStock));
        assertEquals("18000.00 Rs.", text(row, R.id.stockAmt));
        // The icon follows the drug's form: the injection icon for Ceftriaxone and the general
        // alldrug icon for row 3.
        assertEquals(R.drawable.smallinjection, icon(row));
        assertEquals(R.drawable.alldrug, icon(row(drugs, 3)));

        EditText search = stock.findViewById(R.id.editText1);
        search.setText("PARA");
        // Setting the search text filters the list within the same call, so counts can be checked
        // right away. "xyz" leaves none, and clearing the text brings back all six.
        assertEquals(2, drugs.getAdapter().getCount());
        search.setText("xyz");
        assertEquals(0, drugs.getAdapter().getCount());
        search.setText("");
        assertEquals(6, drugs.getAdapter().getCount());

        click(drugs, 5);
        AlertDialog batchDialog = dialog("Paracetamol Tab 500mg Batch Details");
        ListView batches = dialogList();
        assertEquals(2, batches.getAdapter().getCount());
        // Batch numbers carry a trailing space, so the comparison includes it.
        assertEquals("PCM2101 ", text(row(batches, 0), R.id.batchNumber));
        // The neutral button closes the dialog so that a second tap can open a new one.
        press(batchDialog, DialogInterface.BUTTON_NEUTRAL);
        Backend.reachable(false);
        click(drugs, 5);
        dialog("Paracetamol Tab 500mg Batch Details");
        // The dialog still opens with its title when the server is unreachable, but its batch list
        // is empty.
        assertEquals(0, dialogList().getAdapter().getCount());
    }

    @Test
    public void edlStockListsTheDrugsOfTheFirstType() throws Exception {
        click((GridView) main.findViewById(R.id.gridView1), 2);
        EDLDrugActivity edl = next(main, EDLDrugActivity.class);
        ListView drugs = edl.findViewById(R.id.listView1);
        waitForRows(drugs, 3);
        View row = row(drugs, 2);
        assertEquals("Paracetamol Tab 500mg", text(row, R.id.drugSearchName));
        // The labels must match exactly, including the two spaces in "HF Stock  =".
        assertEquals("RWH Stock = 24000 No.", text(row, R.id.rwhStock));
        assertEquals("HF Stock  = 5400 No.", text(row, R.id.hfStock));
        assertEquals("Tot Stock = 79400 No.", text(row, R.id.edlTotalQty));
        assertEquals(R.drawable.smalltablet, icon(row));
        ((EditText) edl.findViewById(R.id.editText1)).setText("am");
        assertEquals(1, drugs.getAdapter().getCount());
    }

    @Test
    public void stockOnMapMarksTheStoresOfTheTypeHoldingThePickedDrug() throws Exception {
        click((GridView) main.findViewById(R.id.gridView1), 3);
        LocWiseDrugStockActivity pick = next(main, LocWiseDrugStockActivity.class);
        Spinner types = pick.findViewById(R.id.storespinner);
        // The store-type spinner is filled asynchronously, so the test waits for its adapter
        // before picking type 1.
        waitFor(() -> types.getAdapter() != null);
        types.setSelection(1);
        // pickDrug searches with the given text and chooses the named drug, after which the screen
        // shows 1 in textId.
        pickDrug(pick, "para", "Paracetamol Tab 500mg");
        assertEquals("1", text(pick.getWindow().getDecorView(), R.id.textId));
        pick.findViewById(R.id.graphbutton).performClick();
        MapsActivity map = next(pick, MapsActivity.class);
        // The map shows one marker per store of the chosen type that holds the drug, in the listed
        // order.
        assertEquals(Arrays.asList("RWH Ahmedabad", "RWH Vadodara"), markers(map));
    }

    @Test
    public void yatraStockMarksTheStoresOfTheDistrict() throws Exception {
        click((GridView) main.findViewById(R.id.gridView1), 4);
        YatraLocWiseDrugStockActivity pick = next(main, YatraLocWiseDrugStockActivity.class);
        Spinner types = pick.findViewById(R.id.storespinner);
        waitFor(() -> types.getAdapter() != null);
        // Type 3 narrows the map to the district's stores, which are the CHC and PHC named below.
        types.setSelection(3);
        pickDrug(pick, "Para", "Paracetamol Tab 500mg");
        pick.findViewById(R.id.graphbutton).performClick();
        YatraMapsActivity map = next(pick, YatraMapsActivity.class);
        assertEquals(Arrays.asList("CHC Sanand", "PHC Dholka"), markers(map));
        map.onBackPressed();
        // Back from the map returns to the picker screen as a new activity.
        next(map, YatraLocWiseDrugStockActivity.class);
    }

    @Test
    public void aboutUsShowsThePageAndBackGoesHome() throws Exception {
        click((GridView) main.findViewById(R.id.gridView1), 5);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        // texts gathers every string under the container, so the heading only needs to appear
        // somewhere on the page.
        assertTrue(Backend.texts(about.findViewById(R.id.container_wrapper)).contains("About Us"));
        about.onBackPressed();
        next(about, MainActivity.class);
    }

    @Test
    public void demandAnalysisListsTheGroupsAndTheirStores() throws Exception {
        click((GridView) main.findViewById(R.id.gridView1), 6);
        DemandAnalysisActivity pick = next(main, DemandAnalysisActivity.class);
        waitFor(() -> ((Spinner) pick.findViewById(R.id.storetypespinner)).getAdapter() != null
                && text(pick.getWindow().getDecorView(), R.id.fytextview).endsWith(Backend.currentYear()));
        // The store-type spinner offers three choices once loaded.
        assertEquals(3, ((Spinner) pick.findViewById(R.id.storetypespinner)).getAdapter().getCount());
        pick.findViewById(R.id.graphbutton).performClick();
        DemandGraphActivity graph = next(pick, DemandGraphActivity.class);
        ListView groups = graph.findViewById(R.id.demandView);
        waitForRows(groups, 2);
        // Each group row shows its count in reqType and the total number of stores in reqNoDate.
        assertEquals("Demand Entered : 2", text(row(groups, 0), R.id.reqType));
        assertEquals("Total Store : 4", text(row(groups, 0), R.id.reqNoDate));
        click(groups, 1);
        AlertDialog entered = dialog("Demand Entered Stores List");
        assertEquals(Arrays.asList("CHC Padra ", "PHC Dabhoi "), Arrays.asList(
                text(row(dialogList(), 0), R.id.textViewItem), text(row(dialogList(), 1), R.id.textViewItem)));
        press(entered, DialogInterface.BUTTON_NEUTRAL);
        Backend.reachable(false);
        click(groups, 1);
        dialog("Demand Entered Stores List");
        // When the server is unreachable the dialog opens with the same title but lists no stores.
        assertEquals(0, dialogList().getAdapter().getCount());
    }

    @Test
    public void notEnteredListsTheStoresWithoutDemand() throws Exception {
        click((GridView) main.findViewById(R.id.gridView1), 6);
        DemandAnalysisActivity pick = next(main, DemandAnalysisActivity.class);
        // The graph button gets its click listener only after the screen has loaded, so the test
        // waits for it before choosing the not-entered option.
        waitFor(() -> pick.findViewById(R.id.graphbutton).hasOnClickListeners());
        ((RadioButton) pick.findViewById(R.id.radioNotEntered)).setChecked(true);
        pick.findViewById(R.id.graphbutton).performClick();
        DemandGraphActivity graph = next(pick, DemandGraphActivity.class);
        ListView groups = graph.findViewById(R.id.demandView);
        waitForRows(groups, 2);
        assertEquals("Demand Not Entered : 2", text(row(groups, 0), R.id.reqType));
        click(groups, 0);
        dialog("Demand Not Entered Stores List");
        // The not-entered store name also ends with a space.
        assertEquals("Central Warehouse Gandhinagar ", text(row(dialogList(), 0), R.id.textViewItem));
    }

    /**
     * Also takes YatraMapsActivity, which the call above shows is a MapsActivity subtype. It waits
     * until the map fragment's view has children and then returns all texts under it, which the
     * tests compare with store names.
     */
    private static List<String> markers(MapsActivity map) throws Exception {
        View view = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        waitFor(() -> ((ViewGroup) view).getChildCount() > 0);
        return Backend.texts(view);
    }
}
