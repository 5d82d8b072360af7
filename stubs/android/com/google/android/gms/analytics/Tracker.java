package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' Tracker, which no registry here serves. MainActivity only
 * declares a field of this type, so the class has no members.
 */
public class Tracker {
}
