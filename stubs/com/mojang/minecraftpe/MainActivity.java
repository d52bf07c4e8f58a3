// Stand-in for the game's activity, a host program that is not rebuilt here: a plain Activity.
package com.mojang.minecraftpe;

import android.app.Activity;

public class MainActivity extends Activity {
}
