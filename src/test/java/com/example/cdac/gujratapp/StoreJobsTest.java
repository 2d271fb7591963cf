/*
 * Covers the jobs behind the store home's tiles and related screens. These are approving and
 * rejecting pending indents, building and saving an indent that the receiving store then sees,
 * stock and batch lists, pattern charts, and receiving deliveries by QR code. Most tests enter
 * through openTile, which signs in, taps a tile on StoreImgBtn and returns the screen it starts.
 * Others build a screen with start and its extras as key and value pairs. Results that load
 * asynchronously are read with waitFor and waitForRows, and dialogs are found with dialog and
 * closed with press. Several tests switch Backend.reachable(false) midway and expect an empty
 * dialog list.
 */
package com.example.cdac.gujratapp;

import static com.example.cdac.gujratapp.Backend.click;
import static com.example.cdac.gujratapp.Backend.dialog;
import static com.example.cdac.gujratapp.Backend.press;
import static com.example.cdac.gujratapp.Backend.login;
import static com.example.cdac.gujratapp.Backend.next;
import static com.example.cdac.gujratapp.Backend.row;
import static com.example.cdac.gujratapp.Backend.start;
import static com.example.cdac.gujratapp.Backend.text;
import static com.example.cdac.gujratapp.Backend.waitFor;
import static com.example.cdac.gujratapp.Backend.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cdac.login.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /**
     * Runs before each test; tests rely on starting counts such as two pending indents for store1.
     */
    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @Test
    public void pendingIndentShowsItsDrugsAndApprovalRemovesIt() throws Exception {
        PendingIndentActivity pending = openTile("store1", "store1pwd", R.id.image_button_1, PendingIndentActivity.class);
        ListView indents = pending.findViewById(R.id.gridview1);
        assertEquals(2, indents.getAdapter().getCount());
        click(indents, 0);
        // Tapping an indent opens a dialog titled with its request number.
        AlertDialog dialog = dialog("For Req No.[ 7001 ]");
        // Each item reads "n - drug  =  [ qty  No. ] " with fixed spacing and a trailing space, so
        // the strings must match exactly.
        assertEquals(Arrays.asList("1 - Iron Drops Paediatric  =  [ 20  No. ] ", "2 - Paracetamol Tab 500mg  =  [ 500  No. ] "),
                Arrays.asList(dialog.getListView().getAdapter().getItem(0), dialog.getListView().getAdapter().getItem(1)));
        // The positive button approves the indent and restarts the pending screen, after which
        // only 7002 is left.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        PendingIndentActivity reloaded = next(pending, PendingIndentActivity.class);
        ListView left = reloaded.findViewById(R.id.gridview1);
        assertEquals(1, left.getAdapter().getCount());
        assertEquals("7002", text(row(left, 0), R.id.reqNo));

        // With the server out of reach the indent opens with no drugs listed.
        Backend.reachable(false);
        click(left, 0);
        // The title still names the request; only its drug list is empty.
        assertEquals(0, dialog("For Req No.[ 7002 ]").getListView().getAdapter().getCount());
    }

    @Test
    public void rejectingAnIndentRemovesItToo() throws Exception {
        PendingIndentActivity pending = openTile("store5", "store5pwd", R.id.image_button_1, PendingIndentActivity.class);
        ListView indents = pending.findViewById(R.id.gridview1);
        assertEquals("7003", text(row(indents, 0), R.id.reqNo));
        click(indents, 1);
        // The negative button rejects 7004, and after the restart only 7003 remains.
        press(dialog("For Req No.[ 7004 ]"), DialogInterface.BUTTON_NEGATIVE);
        ListView left = next(pending, PendingIndentActivity.class).findViewById(R.id.gridview1);
        assertEquals(1, left.getAdapter().getCount());
        assertEquals("7003", text(row(left, 0), R.id.reqNo));
    }

    @Test
    public void indentGenerationSavesAnIndentThatTheToStoreSees() throws Exception {
        IndentGeneActivity setup = openTile("store1", "store1pwd", R.id.image_button_2, IndentGeneActivity.class);
        // Saving needs the destination store and year filled in, so button1 is pressed only once
        // both labels show them.
        waitFor(() -> text(setup.getWindow().getDecorView(), R.id.tostoretextview).endsWith("Central Warehouse Gandhinagar")
                && text(setup.getWindow().getDecorView(), R.id.fytextview).endsWith(Backend.currentYear()));
        setup.findViewById(R.id.button1).performClick();
        DrugListActivity drugs = next(setup, DrugListActivity.class);
        ListView list = drugs.findViewById(R.id.drugListView);
        // getChildAt only returns rows that have been laid out, so the wait needs at least two
        // child views as well as four adapter entries.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && list.getChildCount() > 1);
        View ceftriaxone = list.getChildAt(0);
        ((EditText) ceftriaxone.findViewById(R.id.edValue2)).setText("10");
        // The row total updates as the quantity is typed, and a quantity of 10 gives "225.0  Rs."
        // with two spaces before Rs.
        assertEquals("225.0  Rs.", text(ceftriaxone, R.id.txtTotal));
        ceftriaxone.performClick();
        // The toast gives the available quantity and the indent quantity, the latter written as a
        // decimal, 10.0.
        assertEquals("Drug clicked : Ceftriaxone Inj 1g [ Avl Qty : 4000 ]\n With Indent Qty :10.0", Backend.texts(ShadowToast.getLatestToast().getView()).get(0));
        View kit = list.getChildAt(1);
        ((EditText) kit.findViewById(R.id.edValue2)).setText("3");
        ((EditText) kit.findViewById(R.id.edValue2)).setText("0");
        assertEquals("0.0  Rs.", text(kit, R.id.txtTotal));
        drugs.findViewById(R.id.drugListButton).performClick();
        TextView header = drugs.findViewById(R.id.drugListTextMsgId);
        // Saving runs asynchronously and reports the new indent number, 7011, in the header.
        waitFor(() -> header.getText().toString().startsWith("Indent No [7011]"));

        PendingIndentActivity approver = openTile("cwh1", "cwh1pwd", R.id.image_button_1, PendingIndentActivity.class);
        ListView pending = approver.findViewById(R.id.gridview1);
        assertEquals(2, pending.getAdapter().getCount());
        // The receiving store, signed in as cwh1, sees the new indent as its second pending
        // request.
        assertEquals("7011", text(row(pending, 1), R.id.reqNo));
        click(pending, 1);
        assertEquals(1, dialog("For Req No.[ 7011 ]").getListView().getAdapter().getCount());
    }

    @Test
    public void aCommaDecimalLocaleStillTotalsTheQuantity() throws Exception {
        Locale locale = Locale.getDefault();
        // A German default locale writes decimals with a comma; the finally block restores the old
        // default so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            DrugListActivity drugs = start(DrugListActivity.class, "storeId", "100", "storeName", "Central Warehouse Gandhinagar",
                    "fy", Backend.currentYear(), "userDBCode", "101", "userDBName", "RWH Ahmedabad", "userMode", "1", "userType", "1", "userName", "store1");
            ListView list = drugs.findViewById(R.id.drugListView);
            waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
            ((EditText) list.getChildAt(0).findViewById(R.id.edValue2)).setText("10");
            // The total is still written with a dot, 225.0, for a quantity of 10 under that
            // locale.
            assertEquals("225.0  Rs.", text(list.getChildAt(0), R.id.txtTotal));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void savingWithoutQuantitiesSavesNothing() throws Exception {
        DrugListActivity drugs = start(DrugListActivity.class, "storeId", "102", "storeName", "RWH Vadodara", "fy", Backend.currentYear(),
                "userDBCode", "101", "userDBName", "RWH Ahmedabad", "userMode", "1", "userType", "1", "pwd", "store1pwd", "userName", "store1");
        ListView list = drugs.findViewById(R.id.drugListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && list.getChildCount() > 1);
        drugs.findViewById(R.id.drugListButton).performClick();
        TextView header = drugs.findViewById(R.id.drugListTextMsgId);
        // With no quantities entered, saving puts "Indent Not Saved" in the header and no indent
        // number.
        waitFor(() -> header.getText().toString().startsWith("Indent Not Saved"));
    }

    @Test
    public void storeStockListsTheStoresUnderItAndTheirDrugs() throws Exception {
        StoreStockActivity stock = openTile("store1", "store1pwd", R.id.image_button_3, StoreStockActivity.class);
        ListView drugs = stock.findViewById(R.id.listView1);
        waitForRows(drugs, 6);
        // getCreatedFromResId gives the drawable's resource id, so the test can check that the
        // first row got the capsule icon.
        assertEquals(R.drawable.smallcapsule, shadowOf(((android.widget.ImageView) row(drugs, 0).findViewById(R.id.drugIcon))
                .getDrawable()).getCreatedFromResId());
        ((EditText) stock.findViewById(R.id.editText1)).setText("cip");
        assertEquals(1, drugs.getAdapter().getCount());
        ((EditText) stock.findViewById(R.id.editText1)).setText("");
        click(drugs, 5);
        // The neutral button closes the batch dialog before the store spinner is checked.
        press(dialog("Paracetamol Tab 500mg Batch Details"), DialogInterface.BUTTON_NEUTRAL);
        // The spinner lists three stores under store1.
        assertEquals(3, ((android.widget.Spinner) stock.findViewById(R.id.storespinner)).getAdapter().getCount());
        Backend.reachable(false);
        click(drugs, 5);
        dialog("Paracetamol Tab 500mg Batch Details");
        assertEquals(0, Backend.dialogList().getAdapter().getCount());
    }

    @Test
    public void activeStockListsTheStoreBatchesAfterTheProgressBar() throws Exception {
        ActiveStockActivity stock = openTile("store5", "store5pwd", R.id.image_button_3, ActiveStockActivity.class);
        ListView batches = stock.findViewById(R.id.gridview1);
        // A busy UI thread runs the bar's steps only after the worker has posted them all.
        Thread.sleep(17500);
        // Once the bar's steps have run, the four batch rows are expected.
        waitForRows(batches, 4);
        click(batches, 2);
        // Tapping row 2 raises a toast naming its batch, CFT2202.
        assertTrue(Backend.texts(ShadowToast.getLatestToast().getView()).get(0).contains("Batch No =CFT2202"));
    }

    @Test
    public void patternsChartTheCurrentYearPerMonth() throws Exception {
        IndentPatternActivity indents = openTile("store1", "store1pwd", R.id.image_button_4, IndentPatternActivity.class);
        BarChart chart = indents.findViewById(R.id.chart);
        waitFor(() -> chart.getData() != null);
        // The bar chart has five x values and two data sets for the year.
        assertEquals(5, chart.getData().getXVals().size());
        assertEquals(2, chart.getData().getDataSets().size());
        indents.onBackPressed();
        // Back leaves the chart for the store home.
        next(indents, StoreImgBtn.class);

        POPatternGraphActivity pos = openTile("store5", "store5pwd", R.id.image_button_5, POPatternGraphActivity.class);
        BarChart poChart = pos.findViewById(R.id.chart);
        assertEquals(6, poChart.getData().getXVals().size());
        // The PO chart is read without waiting. Its first data set holds the value 2 at index 4,
        // the fifth x position.
        assertEquals(2f, poChart.getData().getDataSets().get(0).getYVals().get(4).getVal(), 0);
    }

    @Test
    public void theOtherChartsShowAndGoBackToTheStoreHome() throws Exception {
        // The extras a store home session carries, as key and value pairs. backToStoreHome checks
        // that userRole "1" reaches the home again.
        String[] session = {"userName", "store1", "userDBName", "RWH Ahmedabad", "userDBCode", "101", "userMobileNo", "9800000001",
                "userEmailId", "rwh.ahmedabad@example.org", "loginFlg", "1", "userType", "1", "reqNo", "", "result", "", "userRole", "1",
                "userID", "1", "dp_w", "320.0", "dp_h", "480.0"};
        POChartGraphActivity po = start(POChartGraphActivity.class, session);
        assertEquals(6, ((LineChart) po.findViewById(R.id.linechart)).getData().getXVals().size());
        // Each chart has its own go-back id, and each must lead to StoreImgBtn with the session
        // kept.
        backToStoreHome(po, R.id.poChartGoback);
        RCPatternGraphActivity rc = start(RCPatternGraphActivity.class, session);
        assertEquals(4, ((PieChart) rc.findViewById(R.id.supplierRCChart)).getData().getXVals().size());
        backToStoreHome(rc, R.id.rcPatternGoback);
        RCEXPPatternGraphActivity expiry = start(RCEXPPatternGraphActivity.class, session);
        assertEquals(5, ((BarChart) expiry.findViewById(R.id.rcExpchart)).getData().getXVals().size());
        backToStoreHome(expiry, R.id.rcExpiryPatternGoback);
    }

    @Test
    public void aTypedCodeListsItsDeliveriesAndReceivingOneChangesItsStatus() throws Exception {
        QRCodeScannerActivity scanner = openTile("store1", "store1pwd", R.id.image_button_5, QRCodeScannerActivity.class);
        QRCodeDetailsActivity details = typeCode(scanner, "QR1001");
        ListView deliveries = details.findViewById(R.id.poAppListView);
        // The first delivery's row shows status 0 before anything is received.
        assertEquals("Del Status :-0", text(row(deliveries, 0), R.id.qrCodeStatus));
        ((EditText) details.findViewById(R.id.poAppsearchEditText)).setText("rwh v");
        assertEquals(1, deliveries.getAdapter().getCount());
        ((EditText) details.findViewById(R.id.poAppsearchEditText)).setText("");

        click(deliveries, 2);
        // The third delivery is rejected, and tapping it only raises the toast.
        assertEquals("Record Rejected No Operation Allowed", ShadowToast.getTextOfLatestToast());
        click(deliveries, 0);
        // A second tap before the first one's batches show
        click(deliveries, 1);
        assertEquals("Freeze Process Completed", ShadowToast.getTextOfLatestToast());
        // Confirming the batch dialog receives the delivery and returns to the scanner screen.
        press(dialog("Batch Details :-Paracetamol Tab 500mg"), DialogInterface.BUTTON_POSITIVE);
        QRCodeScannerActivity back = next(details, QRCodeScannerActivity.class);
        // The reqNo extra is split on ":-", and its second part must be REC-301; for example
        // "x:-REC-301" splits into "x" and "REC-301".
        assertEquals("REC-301", back.getIntent().getStringExtra("reqNo").split(":-")[1]);

        QRCodeDetailsActivity again = typeCode(back, "QR1001");
        ListView reloaded = again.findViewById(R.id.poAppListView);
        // Typing the same code again shows the new statuses 9 and 4 for the first two deliveries.
        // Tapping the first one is then refused with the in-process toast.
        assertEquals("Del Status :-9", text(row(reloaded, 0), R.id.qrCodeStatus));
        assertEquals("Del Status :-4", text(row(reloaded, 1), R.id.qrCodeStatus));
        click(reloaded, 0);
        assertEquals("Verify/Freeze In-Process", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScannedCodeListsItsDeliveriesAndAnEmptyScanIsCancelled() throws Exception {
        QRCodeScannerActivity scanner = openTile("store1", "store1pwd", R.id.image_button_5, QRCodeScannerActivity.class);
        scanner.findViewById(R.id.buttonScan).performClick();
        // The scan button starts ScannerActivity for a result, and building that activity from the
        // same intent checks that it starts.
        Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(ScannerActivity.class.getName(), camera.getComponent().getClassName());
        Robolectric.buildActivity(ScannerActivity.class, camera).setup();

        shadowOf(scanner).receiveResult(camera, Activity.RESULT_CANCELED, new Intent());
        // A cancelled scan only raises a toast and opens no dialog.
        assertEquals("Scan Cancelled", ShadowToast.getTextOfLatestToast());

        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "QR1002")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        press(dialog("Scan Result"), DialogInterface.BUTTON_POSITIVE);
        // A bare code is shown in the Scan Result dialog, but confirming it is refused as an
        // invalid QR code.
        assertEquals("Invalid QR Code", ShadowToast.getTextOfLatestToast());

        // A full "::"-separated code is accepted, and the delivery number shown below, D04, is its
        // fifth field.
        Intent scanned = new Intent().putExtra(Intents.Scan.RESULT, "GJ::S01::5002::101::D04::QR1002")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, scanned);
        press(dialog("Scan Result"), DialogInterface.BUTTON_POSITIVE);
        QRCodeDetailsActivity details = next(scanner, QRCodeDetailsActivity.class);
        ListView deliveries = details.findViewById(R.id.poAppListView);
        waitForRows(deliveries, 2);
        assertEquals("Delivery No :-D04", text(row(deliveries, 0), R.id.qrCodeDelNo));

        Backend.reachable(false);
        click(deliveries, 0);
        // With the server unreachable the title ends right after ":-", and the batch list is
        // empty.
        dialog("Batch Details :-");
        assertEquals(0, Backend.dialogList().getAdapter().getCount());
    }

    /**
     * Types the code, presses the button and waits for three deliveries, so it suits only codes
     * with three deliveries.
     */
    private static QRCodeDetailsActivity typeCode(QRCodeScannerActivity scanner, String code) throws Exception {
        ((EditText) scanner.findViewById(R.id.unikCode)).setText(code);
        scanner.findViewById(R.id.buttonUnikCode).performClick();
        QRCodeDetailsActivity details = next(scanner, QRCodeDetailsActivity.class);
        waitForRows(details.findViewById(R.id.poAppListView), 3);
        return details;
    }

    /**
     * Presses the chart's own back icon and requires the store home to receive userRole "1".
     */
    private static void backToStoreHome(Activity chart, int backIcon) throws Exception {
        chart.findViewById(backIcon).performClick();
        StoreImgBtn home = next(chart, StoreImgBtn.class);
        assertEquals("1", home.getIntent().getStringExtra("userRole"));
    }

    /**
     * Signs in, taps the tile and returns the screen it started; next fails if that screen is not
     * of the given class.
     */
    private static <T extends Activity> T openTile(String user, String pwd, int tile, Class<T> screen) throws Exception {
        StoreImgBtn home = login(user, pwd, StoreImgBtn.class);
        home.findViewById(tile).performClick();
        return next(home, screen);
    }
}
