/*
 * Start menu activity with three touchable text labels: start, the Anleitung_Activity screen, and
 * quit. Pressing a label tints it light grey. Releasing resets every label to white, then acts on
 * the released label: it launches MainActivity or Anleitung_Activity and finishes, or it shows
 * dialog 1. The back button also shows dialog 1. onCreateDialog builds that yes/no dialog, and its
 * yes button ends the process.
 */
package com.peltatix.ce.bombe_lite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class Start extends AppCompatActivity implements View.OnTouchListener {

    /**
     * These are assigned in onCreate and read by onTouch, so touches depend on onCreate having run
     * first.
     */
    TextView tv_start, tv_anleitung, tv_quit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_start);

        tv_start = findViewById(R.id.startTextView);
        tv_anleitung = findViewById(R.id.anleitungTextView);
        tv_quit = findViewById(R.id.quitTextView);

        // All three labels share this activity as listener, and onTouch tells them apart by view
        // id.
        tv_start.setOnTouchListener(this);
        tv_anleitung.setOnTouchListener(this);
        tv_quit.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                switch (v.getId()) {
                    case R.id.startTextView:
                        // Context.getColor(int) exists only from API 23 (M), so older devices get
                        // no colour feedback.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            tv_start.setTextColor(getColor(R.color.grey_light));
                        }
                        break;

                    case R.id.anleitungTextView:
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            tv_anleitung.setTextColor(getColor(R.color.grey_light));
                        }
                        break;

                    case R.id.quitTextView:
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            tv_quit.setTextColor(getColor(R.color.grey_light));
                        }
                        break;
                }
                // Returning true consumes the down event, which is what lets the same view receive
                // the matching ACTION_UP.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Every label is reset, not just v, so no label stays grey whichever one was
                // pressed.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv_start.setTextColor(getColor(R.color.white));
                }
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv_anleitung.setTextColor(getColor(R.color.white));
                }
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv_quit.setTextColor(getColor(R.color.white));
                }

                switch (v.getId()) {
                    case R.id.startTextView:
                        startActivity(new Intent(getApplicationContext(),MainActivity.class));
                        // Finishing removes this menu from the back stack, so back from the next
                        // screen does not return here.
                        finish();
                        break;

                    case R.id.anleitungTextView:
                        startActivity(new Intent(getApplicationContext(),Anleitung_Activity.class));
                        finish();
                        break;

                    case R.id.quitTextView:
                        showDialog(1);
                        break;
                }
                return true;
            }
        }
        // Other actions, such as ACTION_MOVE, are not consumed.
        return false;
    }


    /**
     * This replaces the default back behaviour, which would finish the activity, with the quit
     * confirmation.
     */
    public void onBackPressed() {
        showDialog(1);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 builds a dialog, and other ids go straight to the superclass.
        if (id == 1) {
            AlertDialog.Builder mainbuilder = new AlertDialog.Builder(this);
            mainbuilder.setMessage(R.string.wanna_quit);
            // Being cancelable, the dialog is dismissed by back or an outside tap without
            // quitting.
            mainbuilder.setCancelable(true);
            mainbuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This terminates the whole process with status 0, not only this activity.
                    System.exit(0);

                }
            });
            // The empty listener means the button only dismisses the dialog.
            mainbuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // The dialog is shown here directly, and the returned value comes from the superclass
            // rather than this dialog.
            AlertDialog maindialog = mainbuilder.create();
            maindialog.show();
        }
        return super.onCreateDialog(id);
    }
}
