/*
 * Robolectric tests for the launcher menu activity Start, driving its three labels with synthetic
 * touch events. JUnit builds a new test instance per test, so each test starts with a freshly
 * set-up Start. Helpers check label text colours, the quit confirmation dialog, and which activity
 * a label starts. The quit test swaps in a SecurityManager so that process exit becomes a
 * catchable exception.
 */
package com.peltatix.ce.bombe_lite;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;
import java.security.Permission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.peltatix.ce.bombe_lite");
    /**
     * setup() runs the activity through create, start and resume, so the labels and their
     * listeners exist before any test touches them.
     */
    private final Start start = Robolectric.buildActivity(Start.class, launcher).setup().get();
    private final TextView[] labels = {start.tv_start, start.tv_anleitung, start.tv_quit};

    private static boolean touch(TextView label, int action) {
        // The event has zero down time, event time, coordinates and meta state; the return value
        // is whether the label consumed it.
        return label.dispatchTouchEvent(obtain(0, 0, action, 0, 0, 0));
    }

    private static void click(TextView label) {
        assertTrue(touch(label, ACTION_DOWN) && touch(label, ACTION_UP));
    }

    private void assertColours(TextView pressed) {
        for (TextView label : labels) {
            // A null pressed value means every label is expected to be white.
            int colour = label == pressed ? R.color.grey_light : R.color.white;
            assertEquals(start.getColor(colour), label.getCurrentTextColor());
        }
    }

    private AlertDialog asked() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(start.getString(R.string.wanna_quit), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private void assertOpens(TextView label, Class<?> screen) {
        // Makes Robolectric reject a start of any activity the manifest does not declare.
        shadowOf(start.getApplication()).checkActivities(true);
        click(label);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void launcherOpensMenuWherePressGreysThatLabel() {
        assertEquals(Start.class.getName(), launcher.getComponent().getClassName());
        assertColours(null);
        for (TextView pressed : labels) {
            assertTrue(touch(pressed, ACTION_DOWN));
            assertColours(pressed);
            // A move is expected to go unconsumed, while the press colour stays until the up.
            assertFalse(touch(pressed, ACTION_MOVE));
            // The up is always sent to tv_quit, whichever label was pressed, and must restore all
            // labels to white.
            assertTrue(touch(start.tv_quit, ACTION_UP));
            assertColours(null);
        }
    }

    @Test
    public void startOpensMainActivity() {
        assertOpens(start.tv_start, MainActivity.class);
    }

    @Test
    public void anleitungOpensInstructions() {
        assertOpens(start.tv_anleitung, Anleitung_Activity.class);
    }

    @Test
    public void quitAndBackAskAndOnlyYesEndsTheProcess() {
        click(start.tv_quit);
        AlertDialog no = asked();
        no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the queued main-looper work so that the dismissal has taken effect before it is
        // checked.
        idleMainLooper();
        assertFalse(no.isShowing());
        start.onBackPressed();
        AlertDialog cancelled = asked();
        // Backing out of the dialog must close it without finishing Start.
        cancelled.onBackPressed();
        assertFalse(cancelled.isShowing() || start.isFinishing());
        click(start.tv_quit);
        AlertDialog yes = asked();
        // Lets every permission check pass so the manager can later be cleared, but turns
        // System.exit into an exception that carries its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            yes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The exit happens only once the looper runs after the click, and its expected status
            // is 0.
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> idleMainLooper()).getMessage());
        } finally {
            // Clearing the manager in finally keeps later tests able to exit normally.
            System.setSecurityManager(null);
        }
    }
}
