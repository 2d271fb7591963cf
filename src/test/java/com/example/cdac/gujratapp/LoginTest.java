/*
 * Drives the sign-in screen and the per-role home screens under Robolectric. Each test checks
 * which screen a user lands on, what its welcome text and tile captions say, and where its tiles
 * and back controls lead. Tests go through Backend's static helpers: login signs in and returns
 * the expected home activity, and next returns the activity that a given one started. start builds
 * a screen from extras given as alternating key and value strings, and text, row, waitFor and
 * waitForRows read views once asynchronous loading has finished. TabLogic tests reach each tab's
 * fragment through page, which waits until the pager actually shows it.
 */
package com.example.cdac.gujratapp;

import static com.example.cdac.gujratapp.Backend.click;
import static com.example.cdac.gujratapp.Backend.login;
import static com.example.cdac.gujratapp.Backend.next;
import static com.example.cdac.gujratapp.Backend.row;
import static com.example.cdac.gujratapp.Backend.start;
import static com.example.cdac.gujratapp.Backend.text;
import static com.example.cdac.gujratapp.Backend.waitFor;
import static com.example.cdac.gujratapp.Backend.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.cdac.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Robolectric simulates activities, the main Looper and toasts on the JVM, and every shadowOf call
 * below depends on that runner.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit runs this before each test, and each test then signs in again rather than reusing a
     * screen left by another test.
     */
    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @Test
    public void storeRoleOneGetsItsFiveTilesAndGoesBackToTheLogin() throws Exception {
        StoreImgBtn home = login("store1", "store1pwd", StoreImgBtn.class);
        View screen = home.getWindow().getDecorView();
        // The welcome line must be exactly "Welcome Store : " plus the store name, with a space on
        // each side of the colon.
        assertEquals("Welcome Store : RWH Ahmedabad", text(screen, R.id.welcomeTextMsgId));
        // captions reads tiles 1 to 5 in order. Role one shows Store Stock and QR Code Receive
        // where role five, in the next test, shows Active Stock and PO Pattern.
        assertEquals(Arrays.asList("Pending Indent", "Indent Generation", "Store Stock", "Indent Pattern", "QR Code Receive"),
                captions(screen));
        home.findViewById(R.id.image_button_3).performClick();
        StoreStockActivity stock = next(home, StoreStockActivity.class);
        // Tile 3 must hand the store's database code to the stock screen as userDBCode, which is
        // 101 for store1.
        assertEquals("101", stock.getIntent().getStringExtra("userDBCode"));
        // The earlier home was left for the stock screen, so the test signs in again before
        // checking that gobackicon returns to the login activity.
        home = login("store1", "store1pwd", StoreImgBtn.class);
        home.findViewById(R.id.gobackicon).performClick();
        next(home, MainActivityLogin.class);
    }

    @Test
    public void storeRoleFiveGetsTheOtherTiles() throws Exception {
        StoreImgBtn home = login("store5", "store5pwd", StoreImgBtn.class);
        View screen = home.getWindow().getDecorView();
        assertEquals(Arrays.asList("Pending Indent", "Indent Generation", "Active Stock", "Indent Pattern", "PO Pattern"), captions(screen));
        home.findViewById(R.id.image_button_5).performClick();
        // For role five, tile 5 leads to the PO pattern chart rather than to the QR receiving
        // screen.
        next(home, POPatternGraphActivity.class);
    }

    @Test
    public void hqApproverGetsThePoHome() throws Exception {
        POApprovalBtn home = login("hq", "hqpwd", POApprovalBtn.class);
        assertEquals("Welcome HQ : Central Warehouse Gandhinagar", text(home.getWindow().getDecorView(), R.id.welcomeTextMsgId));
        home.findViewById(R.id.po_image_button_1).performClick();
        next(home, FYPOApprovalActivity.class);
        home = login("hq", "hqpwd", POApprovalBtn.class);
        // For HQ, the system back key returns to login just as gobackicon does on the store home.
        home.onBackPressed();
        next(home, MainActivityLogin.class);
    }

    @Test
    public void supplierGetsItsHome() throws Exception {
        SupplierBtnActivity home = login("supplier1", "supplier1pwd", SupplierBtnActivity.class);
        assertEquals("Welcome Supplier : Alpha Remedies Ltd", text(home.getWindow().getDecorView(), R.id.welcomeTextMsgId));
        home.findViewById(R.id.supp_image_button_1).performClick();
        next(home, SupplierAcceptanceActivity.class);
    }

    @Test
    public void wrongPasswordStaysOnTheLogin() throws Exception {
        // Starts the login screen directly, with display width and height extras given as key and
        // value strings.
        MainActivityLogin login = start(MainActivityLogin.class, "dp_w", "320.0", "dp_h", "480.0");
        ((TextView) login.findViewById(R.id.editText)).setText("store1");
        ((TextView) login.findViewById(R.id.editText2)).setText("wrong");
        login.findViewById(R.id.button).performClick();
        // Waits 1.5 s of real time, then runs every task queued on the main looper. Any result
        // posted back from the sign-in has therefore had its chance to start a screen before the
        // assertions run.
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No started activity and an unfinished login together show that the wrong password kept
        // the user on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h820dp")
    public void largeScreensGetTheLargeLayoutsAndSizes() throws Exception {
        StoreImgBtn home = login("store1", "store1pwd", StoreImgBtn.class);
        float scaled = home.getResources().getDisplayMetrics().scaledDensity;
        // A 26sp text size becomes 26 × scaledDensity pixels; the 0.1 tolerance absorbs float
        // rounding.
        assertEquals(26 * scaled, ((TextView) home.findViewById(R.id.welcomeTextMsgId)).getTextSize(), 0.1);
        assertEquals(72, home.findViewById(R.id.gobackicon).getLayoutParams().height);
        // The expected tile width is the integer part of the dp_w extra minus 40. For example,
        // "480.0" splits on the dot into "480", which gives 440.
        assertEquals(Integer.parseInt(home.getIntent().getStringExtra("dp_w").split("\\.")[0]) - 40,
                home.findViewById(R.id.image_button_1).getLayoutParams().width);
    }

    @Test
    public void labLandsOnTabLogicWithItsPages() throws Exception {
        TabLogic tabs = login("lab1", "lab1pwd", TabLogic.class);
        ActionBar bar = tabs.getSupportActionBar();
        // Lab users get two spaces after "Lab" and no colon, unlike the store home's welcome text.
        assertEquals("Welcome Lab  Drug Testing Lab Vadodara", text(tabs.getWindow().getDecorView(), R.id.tabTextId));
        assertEquals(7, bar.getTabCount());
        assertEquals("REC PEND", bar.getTabAt(0).getText());
        assertEquals("PAYMENT STATUS", bar.getTabAt(2).getText());
        ListView samples = page(tabs, 0).getView().findViewById(R.id.gridview);
        // The first page holds two pending samples, and its rows are read through row, which
        // returns the view for a list position.
        assertEquals(2, samples.getAdapter().getCount());
        assertEquals("Sec Code - SEC4471", text(row(samples, 0), R.id.secCode));
        ListView payments = page(tabs, 2).getView().findViewById(R.id.gridview);
        // On the payment page, row 0 shows the amount in orderQty while row 1 shows the status in
        // secCode. Each row view reuses these ids for different fields.
        assertEquals("Amount - 3500.00", text(row(payments, 0), R.id.orderQty));
        assertEquals("Status - Pending", text(row(payments, 1), R.id.secCode));
        assertFalse(tabs.isFinishing());

        // Refresh starts a new TabLogic with the same credentials in userName and pwd. Robolectric
        // does not launch it by itself, so the test builds that intent into a fresh activity to go
        // on.
        tabs.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        Intent again = shadowOf(tabs).getNextStartedActivity();
        assertEquals("lab1", again.getStringExtra("userName"));
        assertEquals("lab1pwd", again.getStringExtra("pwd"));
        tabs = Robolectric.buildActivity(TabLogic.class, again).setup().get();
        tabs.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        // Logout leads to MainActivity, the public home, not to MainActivityLogin.
        next(tabs, MainActivity.class);

        // A password holding '#' reaches the server whole from the tabs' own login too.
        tabs = login("lab2", "lab2#pwd", TabLogic.class);
        assertEquals("Welcome Lab  Drug Testing Lab Vadodara", text(tabs.getWindow().getDecorView(), R.id.tabTextId));
    }

    @Test
    public void tabLogicShowsTheStorePages() throws Exception {
        // Started directly with credentials instead of through login, which is enough for TabLogic
        // to show the store's four tabs.
        TabLogic tabs = start(TabLogic.class, "userName", "store1", "pwd", "store1pwd");
        assertEquals(4, tabs.getSupportActionBar().getTabCount());
        ListView indents = page(tabs, 0).getView().findViewById(R.id.gridview);
        // The indent list fills asynchronously, so the test waits for two rows before reading the
        // first request number, 7005.
        waitForRows(indents, 2);
        assertEquals("7005", text(row(indents, 0), R.id.reqNo));
        View setup = page(tabs, 1).getView();
        // Clicks button1 only once the destination-store spinner has an adapter and the year label
        // ends with the current year. In that state the click is expected to open DrugListActivity
        // with storeId 100.
        waitFor(() -> ((Spinner) setup.findViewById(R.id.tostorespinner)).getAdapter() != null
                && text(setup, R.id.fytextview).endsWith(Backend.currentYear()));
        setup.findViewById(R.id.button1).performClick();
        Intent drugList = shadowOf(tabs).getNextStartedActivity();
        assertEquals(DrugListActivity.class.getName(), drugList.getComponent().getClassName());
        assertEquals("100", drugList.getStringExtra("storeId"));
        ListView stock = page(tabs, 2).getView().findViewById(R.id.gridview);
        // The stock page is read without waiting, so its seven rows must already be there once the
        // tab is showing.
        assertEquals(7, stock.getAdapter().getCount());
        assertEquals("Amoxicillin Cap 500mg", text(row(stock, 0), R.id.drugName));
    }

    @Test
    public void tabLogicShowsTheSupplierPages() throws Exception {
        TabLogic tabs = start(TabLogic.class, "userName", "supplier1", "pwd", "supplier1pwd");
        assertEquals("Welcome Supplier  Alpha Remedies Ltd", text(tabs.getWindow().getDecorView(), R.id.tabTextId));
        ListView supplied = page(tabs, 0).getView().findViewById(R.id.gridview);
        // The first supplier page lists nine records, and the second lists the unpaid orders
        // PO-5002 and PO-5003 in that order.
        assertEquals(9, supplied.getAdapter().getCount());
        ListView unpaid = page(tabs, 1).getView().findViewById(R.id.gridview);
        assertEquals(Arrays.asList("PO-5002", "PO-5003"),
                Arrays.asList(text(row(unpaid, 0), R.id.poPrefix), text(row(unpaid, 1), R.id.poPrefix)));
        click(unpaid, 0);
        // Tapping an unpaid row raises a toast whose first text starts with "Selected Record is:
        // ".
        assertTrue(Backend.texts(ShadowToast.getLatestToast().getView()).get(0).startsWith("Selected Record is: "));
        View status = page(tabs, 2).getView();
        Spinner pos = status.findViewById(R.id.spinner);
        assertEquals(4, pos.getAdapter().getCount());
        // Picking spinner entry 1 of 4 makes the label show PO-5001, which button1 then passes on
        // to the payment screen.
        pos.setSelection(1);
        waitFor(() -> text(status, R.id.textSpinner).endsWith("PO-5001"));
        status.findViewById(R.id.button1).performClick();
        SupplierPaymentActivity payment = next(tabs, SupplierPaymentActivity.class);
        // The amount loads asynchronously, so the test waits for it, while the testing charge of
        // 150.00 is read directly.
        waitFor(() -> text(payment.getWindow().getDecorView(), R.id.paymentRecAmt).endsWith("17150.00 Rs."));
        assertEquals("Testing Charges : 150.00 Rs.", text(payment.getWindow().getDecorView(), R.id.paymentTesting));
        assertTrue(text(payment.getWindow().getDecorView(), R.id.supplierPaymentTextMsgId).contains("PO-5001"));
    }

    // The page at the position, after the tab is selected as the user does.
    private static Fragment page(TabLogic tabs, int position) throws Exception {
        // Selecting through the action bar goes the same way as a user's tap on the tab.
        tabs.getSupportActionBar().setSelectedNavigationItem(position);
        int pager = R.id.pager;
        // The ViewPager also creates pages next to the current one, so the fragment can exist
        // before the pager has moved to it. For that reason the current item is checked as well.
        // The "android:switcher:<pager id>:<position>" tag is the one the support
        // FragmentPagerAdapter gives its pages.
        waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position) != null
                && ((ViewPager) tabs.findViewById(pager)).getCurrentItem() == position);
        return tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
    }

    /**
     * Returns the five tile captions in tile order, so a list comparison checks both the labels
     * and their positions.
     */
    private static java.util.List<String> captions(View screen) {
        int[] ids = {R.id.image_button_1_text, R.id.image_button_2_text, R.id.image_button_3_text, R.id.image_button_4_text,
                R.id.image_button_5_text};
        java.util.List<String> all = new java.util.ArrayList<>();
        for (int id : ids) {
            all.add(text(screen, id));
        }
        return all;
    }
}
