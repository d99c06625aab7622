package com.chartboost.sdk;

/**
 * Stand-in for the ChartBoost ad service's delegate type; the app calls none of its members.
 */
public interface ChartBoostDelegate {
}
