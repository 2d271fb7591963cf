package com.example.cdac.gujratapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Test helper: the backend stand-in, started once and refilled before each test, and the moves of
 * a user (waiting for the screen, following the screen the app starts, reading texts).
 */
final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the stand-in (or refills its tables) and points the app at it. */
    static void fresh() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        } else {
            server.reset();
        }
        reachable(true);
    }

    /** Points the app at the stand-in, or (false) at a port where nothing answers, as when the network is down. */
    static void reachable(boolean up) {
        System.setProperty("gblpath", "http://127.0.0.1:" + (up ? server.getPort() : 1));
    }

    /** The financial year (Y-1)-Y that the app builds from the clock. */
    static String currentYear() {
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        return (year - 1) + "-" + year;
    }

    /** Runs the main looper until the condition holds (the app loads on worker threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    static void waitForRows(AdapterView<?> list, int rows) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
    }

    /** The activity the app started from this one, created and resumed as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts an activity with string extras given as name, value pairs. */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in from the home screen's login tile and returns the home the app opens. */
    static <T extends Activity> T login(String user, String pwd, Class<T> home) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> grid = main.findViewById(com.example.cdac.login.R.id.gridView2);
        click(grid, 0);
        MainActivityLogin login = next(main, MainActivityLogin.class);
        ((TextView) login.findViewById(com.example.cdac.login.R.id.editText)).setText(user);
        ((TextView) login.findViewById(com.example.cdac.login.R.id.editText2)).setText(pwd);
        login.findViewById(com.example.cdac.login.R.id.button).performClick();
        return next(login, home);
    }

    /** Taps row (or tile) i of a list or grid. */
    static void click(AdapterView<?> list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.getAdapter().getView(i, null, list);
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
    }

    /** The row view of item i, as the list shows it. */
    static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under a view, in order. */
    static List<String> texts(View root) {
        List<String> all = new ArrayList<>();
        if (root instanceof TextView) {
            all.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    // Opens the drug dialog of the screen, types the text and picks the one drug it leaves.
    static void pickDrug(Activity screen, String typed, String drug) throws Exception {
        waitFor(() -> screen.findViewById(com.example.cdac.login.R.id.drug_image_button).hasOnClickListeners());
        screen.findViewById(com.example.cdac.login.R.id.drug_image_button).performClick();
        screen.getFragmentManager().executePendingTransactions();
        PlayersFragment dialog = (PlayersFragment) screen.getFragmentManager().findFragmentByTag("Best Players");
        ListView drugs = dialog.getDialog().findViewById(com.example.cdac.login.R.id.listView1);
        ((SearchView) dialog.getDialog().findViewById(com.example.cdac.login.R.id.searchView1)).setQuery(typed, false);
        waitForRows(drugs, 1);
        click(drugs, 0);
        assertEquals("Selected Drug Name ::" + drug, text(screen.getWindow().getDecorView(), com.example.cdac.login.R.id.drugnameview));
    }

    /** Waits for a dialog with that title to show, and returns the latest such. */
    static AlertDialog dialog(String title) throws Exception {
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && shown.isShowing()
                        && text(shown.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle).startsWith(title)) {
                    found[0] = (AlertDialog) shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Presses a button of the dialog and lets its handler run. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list the latest dialog shows: its items, or the list view set into it. */
    static ListView dialogList() {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        return items != null ? items : findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(com.example.cdac.login.R.id.drugIcon)).getDrawable()).getCreatedFromResId();
    }
}
