/*
 * Stand-in for the navigation drawer library the app was written against: a modified copy of
 * it.neokree's MaterialNavigationDrawer that no registry serves. Own code, written from the app's
 * calls, with only the members the app uses: a DrawerLayout under the app's toolbar, a content
 * frame, and a drawer of section rows. A Fragment section replaces the content, an Intent section
 * starts its activity, a child fragment shows with an up arrow and back returns to its section.
 */
package it.neokree.materialnavigationdrawer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.neokree.materialnavigationdrawer.elements.MaterialSection;

import java.util.ArrayList;
import java.util.List;

public abstract class MaterialNavigationDrawer extends AppCompatActivity {

    /** Back from any other section goes to the first one; back there leaves. */
    public static final int BACKPATTERN_BACK_TO_FIRST = 1;

    /** True while a child fragment set by setFragmentChild is shown in place of the section. */
    protected boolean isCurrentFragmentChild;

    private final List<MaterialSection> sectionList = new ArrayList<MaterialSection>();
    private MaterialSection currentSection;
    private DrawerLayout layout;
    private Toolbar toolbar;
    private LinearLayout drawerSections;
    private ActionBarDrawerToggle drawerToggle;
    private boolean arrowAnimation;
    private int backPattern;
    private int defaultSection;
    private boolean loaded;

    /** Builds the drawer: called from onCreate, before the default section is shown. */
    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_drawer);
        layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerSections = (LinearLayout) findViewById(R.id.drawer_sections);
        setSupportActionBar(toolbar);
        // the app writes its titles into the toolbar's own title view
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerToggle = new ActionBarDrawerToggle(this, layout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, arrowAnimation ? slideOffset : 0);
            }
        };
        drawerToggle.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layout.setDrawerListener(drawerToggle);

        init(savedInstanceState);

        drawerToggle.syncState();
        if (!sectionList.isEmpty()) {
            select(sectionList.get(defaultSection));
        }
        loaded = true;
        layout.openDrawer(GravityCompat.START);
    }

    public void setDrawerHeaderImage(int resId) {
        ImageView header = (ImageView) findViewById(R.id.drawer_header);
        header.setImageResource(resId);
        header.setVisibility(View.VISIBLE);
    }

    /** The menu icon turns into an arrow while the drawer slides open. */
    public void allowArrowAnimation() {
        arrowAnimation = true;
    }

    public void enableToolbarElevation() {
        ViewCompat.setElevation(toolbar, 4 * getResources().getDisplayMetrics().density);
    }

    public MaterialSection newSectionWithRealColor(String title, int icon, Fragment target) {
        return new MaterialSection(title, icon, target);
    }

    public MaterialSection newSectionWithRealColor(String title, int icon, Intent target) {
        return new MaterialSection(title, icon, target);
    }

    public void addSection(final MaterialSection section) {
        View row = getLayoutInflater().inflate(R.layout.navigation_section, drawerSections, false);
        ((ImageView) row.findViewById(R.id.section_icon)).setImageResource(section.getIcon());
        ((TextView) row.findViewById(R.id.section_title)).setText(section.getTitle());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(section);
            }
        });
        section.setView(row);
        sectionList.add(section);
        drawerSections.addView(row);
    }

    public void addDivisor() {
        View divisor = new View(this);
        divisor.setBackgroundColor(getResources().getColor(R.color.drawer_divisor));
        drawerSections.addView(divisor, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) getResources().getDisplayMetrics().density)));
    }

    /** Before the drawer is shown this picks the first section; afterwards it selects it. */
    public void setDefaultSectionLoaded(int index) {
        defaultSection = index;
        if (loaded && sectionList.get(index) != currentSection) {
            select(sectionList.get(index));
        }
    }

    public void setBackPattern(int backPattern) {
        this.backPattern = backPattern;
    }

    public void closeDrawer() {
        layout.closeDrawer(GravityCompat.START);
    }

    public MaterialSection getCurrentSection() {
        return currentSection;
    }

    public List<MaterialSection> getSectionList() {
        return sectionList;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /** Shows a fragment inside the current section, with an up arrow that leads back to it. */
    public void setFragmentChild(Fragment fragment, String title) {
        isCurrentFragmentChild = true;
        showFragment(fragment);
        drawerToggle.setDrawerIndicatorEnabled(false);
        if (title != null) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        if (layout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else if (isCurrentFragmentChild) {
            select(currentSection);
        } else if (backPattern == BACKPATTERN_BACK_TO_FIRST && currentSection != sectionList.get(0)) {
            select(sectionList.get(0));
        } else {
            super.onBackPressed();
        }
    }

    private void select(MaterialSection section) {
        if (section.getTarget() instanceof Intent) {
            startActivity((Intent) section.getTarget());
        } else {
            if (currentSection != null) {
                currentSection.getView().setActivated(false);
            }
            currentSection = section;
            section.getView().setActivated(true);
            isCurrentFragmentChild = false;
            drawerToggle.setDrawerIndicatorEnabled(true);
            showFragment((Fragment) section.getTarget());
        }
        closeDrawer();
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }
}
