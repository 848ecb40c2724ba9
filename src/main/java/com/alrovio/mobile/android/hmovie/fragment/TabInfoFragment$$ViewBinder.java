/*
 * Connects TabInfoFragment's six TextViews to an inflated layout and clears them again on unbind.
 * Every lookup is required, so bind throws if any of the six ids is absent from the source; the
 * quoted field name is what that error reports.
 */
package com.alrovio.mobile.android.hmovie.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.mobile.android.hmovie.R;

public class TabInfoFragment$$ViewBinder<T extends TabInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is set right after its own lookup, so a missing view stops binding at that id and
    // leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.textSynopsis, "field 'textSynopsis'");
    target.textSynopsis = finder.castView(view, R.id.textSynopsis, "field 'textSynopsis'");
    view = finder.findRequiredView(source, R.id.fixtextSynopsis, "field 'fixtextSynopsis'");
    target.fixtextSynopsis = finder.castView(view, R.id.fixtextSynopsis, "field 'fixtextSynopsis'");
    view = finder.findRequiredView(source, R.id.textActors, "field 'textActors'");
    target.textActors = finder.castView(view, R.id.textActors, "field 'textActors'");
    view = finder.findRequiredView(source, R.id.fixtextActors, "field 'fixtextActors'");
    target.fixtextActors = finder.castView(view, R.id.fixtextActors, "field 'fixtextActors'");
    view = finder.findRequiredView(source, R.id.textDirector, "field 'textDirector'");
    target.textDirector = finder.castView(view, R.id.textDirector, "field 'textDirector'");
    view = finder.findRequiredView(source, R.id.fixtextDirector, "field 'fixtextDirector'");
    target.fixtextDirector = finder.castView(view, R.id.fixtextDirector, "field 'fixtextDirector'");
  }

  /**
   * Nulls exactly the six fields bind set, so the fragment no longer references the old views.
   */
  @Override public void unbind(T target) {
    target.textSynopsis = null;
    target.fixtextSynopsis = null;
    target.textActors = null;
    target.fixtextActors = null;
    target.textDirector = null;
    target.fixtextDirector = null;
  }
}
