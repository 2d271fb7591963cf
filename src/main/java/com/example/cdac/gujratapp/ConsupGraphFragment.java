package com.example.cdac.gujratapp;

/**
 * The drug picker of the consumption screen: PlayersFragment's dialog, but the picked brand id
 * goes to the host's consumpbrandId view.
 */
public class ConsupGraphFragment extends PlayersFragment {

    public ConsupGraphFragment() {
        brandIdViewId = com.example.cdac.login.R.id.consumpbrandId;
    }
}
