// Stand-in for AMap search's com.amap.api.services.help.InputtipsQuery (not usable here): a keyword and a city.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword.trim();
        this.city = city == null ? "" : city.trim();
    }

    /** true: only places in the city. */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
