/*
 * Declares an empty activity that only inherits Activity's behavior.
 */
package com.fenrevio.car.me;

import android.app.Activity;

public class ReserveActivity extends Activity {

}
