/*
 * Carries one string fixed at construction. Splitting it on commas gives the separate favourites,
 * so no single favourite may itself contain a comma.
 */
package com.peltario.mayiangel.event;

/**
 * The chosen investment favourites, comma-joined.
 */
public class InvestmentFavoriteEvent {
    private String value;

    public InvestmentFavoriteEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
