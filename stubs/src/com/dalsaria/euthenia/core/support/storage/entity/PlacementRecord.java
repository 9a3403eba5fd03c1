package com.dalsaria.euthenia.core.support.storage.entity;

/** Stand-in for the euthenia ad SDK's PlacementRecord: the display record of a placement. */
public class PlacementRecord {
}
