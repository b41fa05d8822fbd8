package com.mojang.minecraftpe;

import android.app.Activity;

/**
 * Stand-in for the game's own activity, a host program that is not rebuilt here. Privedex20 extends
 * it; nothing of the game is in it.
 */
public class MainActivity extends Activity {
}
