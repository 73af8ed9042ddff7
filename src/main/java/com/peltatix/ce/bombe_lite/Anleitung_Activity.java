/*
 * Declares an activity with no members beyond those AppCompatActivity provides.
 */
package com.peltatix.ce.bombe_lite;

import android.support.v7.app.AppCompatActivity;

public class Anleitung_Activity extends AppCompatActivity {
}
