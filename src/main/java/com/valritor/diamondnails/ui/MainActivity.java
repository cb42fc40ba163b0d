/*
 * Hosts the three bottom-navigation tabs (news, feedback, customer info) and routes deep-link
 * extras to the matching detail screen. Tabs are added once under the tags "tab0" to "tab2", and
 * fragments the system restored are reused by tag. Switching tabs only changes visibility, driven
 * by the navigation item's order. The feedback tab reports back through onFeedbackSent, and the
 * book menu item opens AddBookingActivity.
 */
package com.valritor.diamondnails.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valritor.diamondnails.R;
import com.valritor.diamondnails.ui.fragment.CustomerInfoFragment;
import com.valritor.diamondnails.ui.fragment.FeedbackFragment;
import com.valritor.diamondnails.ui.fragment.NewsFragment;

import unnamed.OnFeedbackSentListener;

/** The tabs are shown or hidden, never replaced, so their views outlive their pending calls. */
public class MainActivity extends BaseAuthActivity implements OnFeedbackSentListener {
    /**
     * Array order is the tab order. showTab indexes it with the menu item's order, so menu order
     * must match: news 0, feedback 1, customer 2.
     */
    public Fragment[] fragments = {new NewsFragment(), new FeedbackFragment(), new CustomerInfoFragment()};
    public BottomNavigationView mBottomNavigation;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFinishing()) return;
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the fragment manager has already restored the tabs. Reusing them by
            // tag avoids stacking a second copy of each in the container.
            Fragment fragment = fragmentManager.findFragmentByTag("tab" + i);
            if (fragment == null) transaction.add(R.id.container, fragments[i], "tab" + i);
            else fragments[i] = fragment;
        }
        // commitNow attaches the tabs immediately, so showTab's transaction below finds them
        // added.
        transaction.commitNow();
        mBottomNavigation = findViewById(R.id.bottom_navigation);
        // Returning true from showTab lets the navigation view mark the tapped item selected.
        mBottomNavigation.setOnNavigationItemSelectedListener(item -> showTab(item.getOrder()));
        showTab(0);

        // A notification-style launch carries one of these ids. Appointment takes priority when
        // both are present.
        if (getIntent().hasExtra("arg_appointment_id")) {
            startActivity(new Intent(this, AppointmentDetailActivity.class).putExtras(getIntent()));
        } else if (getIntent().hasExtra("arg_news_id")) {
            startActivity(new Intent(this, NewsDetailActivity.class).putExtras(getIntent()));
        }
    }

    /**
     * Shows the tab at index and hides the others. Any index outside 0 to 2 hides all three.
     */
    public boolean showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) transaction.show(fragments[i]);
            else transaction.hide(fragments[i]);
        }
        transaction.commit();
        return true;
    }

    @Override
    public void onFeedbackSent() {
        // Selecting the news item also fires the selection listener, so the news tab is shown as
        // well as highlighted.
        mBottomNavigation.setSelectedItemId(R.id.nav_news);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.book, menu);
        return true;
    }

    /**
     * Every item opens an empty booking screen, since no appointment extra is passed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, AddBookingActivity.class));
        return true;
    }
}
