/*
 * Provides the app's main activity, inheriting all behavior from Capacitor's BridgeActivity
 * unchanged.
 */
package com.sylarex.apps.app80354;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
