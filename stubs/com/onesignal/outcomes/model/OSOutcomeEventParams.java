package com.onesignal.outcomes.model;

/** Stand-in for the push SDK's outcome event parameters. */
public class OSOutcomeEventParams {
}
