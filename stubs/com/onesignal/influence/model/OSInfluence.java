package com.onesignal.influence.model;

/** Stand-in for the push SDK's influence model. */
public class OSInfluence {
}
