package com.alrovio.mobile.android.hmovie.rest.model;

/**
 * The news shelf (list.php?shelf=news). Every shelf answer has the same shape, so this is
 * HotShotEntity's, with its DataEntity items.
 */
public class NewsEntity extends HotShotEntity {
}
