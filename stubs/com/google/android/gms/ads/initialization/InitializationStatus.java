package com.google.android.gms.ads.initialization;

/** Stand-in for the AdMob SDK's InitializationStatus: what initialisation reports, here nothing more. */
public class InitializationStatus {
}
