/*
 * Holds a fixed table of countries as two parallel lists, filled once by the constructor, so that
 * the display name at index i always pairs with the lowercase two-letter code at the same index.
 * Callers can show the names, for example in a picker, then read the code at the chosen index to
 * get the value that goes with it. No other state is kept, and each instance builds its own lists.
 */
package com.elleno.than.newsheadlines.model;

import java.util.ArrayList;
import java.util.List;

public class CountryList {

    /**
     * Display names, in the same order as countryCodes; adding or removing an entry in only one
     * list breaks the pairing for every later index.
     */
    private List<String> countryNames = new ArrayList<>();
    /**
     * Two-letter lowercase codes, kept in alphabetical order from "ae" to "za" and aligned index
     * by index with countryNames.
     */
    private List<String> countryCodes = new ArrayList<>();

    /**
     * Each line adds one name and its code together, which keeps both lists the same length; for
     * example, index 1 gives "Argentina" in one list and "ar" in the other.
     */
    public CountryList(){
        countryNames.clear();
        countryCodes.clear();

        countryNames.add("United Arab Emirates"); countryCodes.add("ae");
        countryNames.add("Argentina");            countryCodes.add("ar");
        countryNames.add("Austria");              countryCodes.add("at");
        countryNames.add("Australia");            countryCodes.add("au");
        countryNames.add("Belgium");              countryCodes.add("be");
        countryNames.add("Bulgaria");             countryCodes.add("bg");
        countryNames.add("Brazil");               countryCodes.add("br");
        countryNames.add("Canada");               countryCodes.add("ca");

        countryNames.add("Switzerland");          countryCodes.add("ch");
        countryNames.add("People\u2019s Republic of China");    countryCodes.add("cn");
        countryNames.add("Colombia");             countryCodes.add("co");
        countryNames.add("Cuba");                 countryCodes.add("cu");
        countryNames.add("Czech Republic");       countryCodes.add("cz");
        countryNames.add("Germany");              countryCodes.add("de");
        countryNames.add("Egypt");                countryCodes.add("eg");
        countryNames.add("France");               countryCodes.add("fr");

        // The "gb" entry keeps its long display name as written, so any code that matches on names
        // must use this exact text.
        countryNames.add("United Kingdom (no new registrations, see also UK)");   countryCodes.add("gb");
        countryNames.add("Greece"); countryCodes.add("gr");
        countryNames.add("Hong Kong");            countryCodes.add("hk");
        countryNames.add("Hungary");              countryCodes.add("hu");
        countryNames.add("Indonesia");            countryCodes.add("id");
        countryNames.add("Ireland");              countryCodes.add("ie");
        countryNames.add("Israel");               countryCodes.add("il");
        countryNames.add("India");                countryCodes.add("in");

        countryNames.add("Italy");                countryCodes.add("it");
        countryNames.add("Japan");                countryCodes.add("jp");
        countryNames.add("Korea, Republic Of");   countryCodes.add("kr");
        countryNames.add("Lithuania");            countryCodes.add("lt");
        countryNames.add("Latvia");               countryCodes.add("lv");
        countryNames.add("Morocco");               countryCodes.add("ma");
        countryNames.add("Mexico");               countryCodes.add("mx");
        countryNames.add("Malaysia");             countryCodes.add("my");

        countryNames.add("Nigeria");                    countryCodes.add("ng");
        countryNames.add("Netherlands");                countryCodes.add("nl");
        countryNames.add("Norway");                     countryCodes.add("no");
        countryNames.add("New Zealand");                countryCodes.add("nz");
        countryNames.add("Philippines, Republic of the");   countryCodes.add("ph");
        countryNames.add("Poland");               countryCodes.add("pl");
        countryNames.add("Portugal");             countryCodes.add("pt");
        countryNames.add("Romania");              countryCodes.add("ro");

        countryNames.add("Serbia");               countryCodes.add("rs");
        countryNames.add("Russian Federation");   countryCodes.add("ru");
        countryNames.add("Saudi Arabia");         countryCodes.add("sa");
        countryNames.add("Sweden");               countryCodes.add("se");
        countryNames.add("Singapore");            countryCodes.add("sg");
        countryNames.add("Slovenia");             countryCodes.add("si");
        countryNames.add("Slovakia (Slovak Republic)"); countryCodes.add("sk");
        countryNames.add("Thailand");             countryCodes.add("th");

        countryNames.add("Turkey");               countryCodes.add("tr");
        countryNames.add("Taiwan");               countryCodes.add("tw");
        countryNames.add("Ukraine"); countryCodes.add("ua");
        countryNames.add("United States");        countryCodes.add("us");
        countryNames.add("Venezuela");            countryCodes.add("ve");
        countryNames.add("South Africa");         countryCodes.add("za");

    }

    /**
     * Returns the internal list itself, not a copy, so any change a caller makes also changes what
     * this instance holds.
     */
    public List<String> getCountryNames(){
        return countryNames;
    }

    /**
     * Also returns the live list, so changing it can break the index pairing with getCountryNames.
     */
    public List<String> getCountryCodes(){
        return countryCodes;
    }



}
