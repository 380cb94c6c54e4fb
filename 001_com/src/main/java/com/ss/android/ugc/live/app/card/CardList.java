/*
 * Gson wrapper for the "cards" array; the list stays null when the response has no such key.
 */
package com.ss.android.ugc.live.app.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardList {
    @SerializedName("cards") private List<Card2> cards;

    public List<Card2> getCards() {
        return cards;
    }

    public void setCards(List<Card2> cards) {
        this.cards = cards;
    }
}
