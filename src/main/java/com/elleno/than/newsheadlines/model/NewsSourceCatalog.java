/*
 * Builds a fixed catalog of 138 news sources as three parallel lists: display names, string ids
 * and drawable resource ids. Entry i of each list describes the same source. The constructor
 * creates the lists and fills them once through populate(). The getters hand out the lists
 * themselves, so callers read a source by using one index across all three. Nothing here looks up
 * an entry by name or id; that is left to callers.
 */
package com.elleno.than.newsheadlines.model;

import com.elleno.than.newsheadlines.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no other state than the three lists, and every entry is written in a single place,
 * populate(), in the same order for all of them.
 */
public class NewsSourceCatalog {
    /**
     * names and ids always grow together, one add each per source. So names.get(i) and ids.get(i)
     * belong to the same source for any i from 0 to 137.
     */
    private List<String> names, ids;
    /**
     * Holds R.drawable constants, which are plain ints boxed to Integer here, kept at the same
     * index as the matching name and id.
     */
    private List<Integer> icons;

    /**
     * The lists must exist before populate() runs, because populate() calls clear() and add() on
     * them, so the order of these steps matters.
     */
    public NewsSourceCatalog() {
        names = new ArrayList<>();
        ids = new ArrayList<>();
        icons = new ArrayList<>();
        // After this call, each list holds exactly 138 entries and the catalog is ready to read;
        // no later setup call is needed.
        populate();
    }

    /**
     * Each block of three add calls appends one source to all lists at once. To add or remove a
     * source, change the whole block together; dropping a single line would shift every later
     * entry in that list against the other two.
     */
    private void populate(){
        // Clearing first means a second call rebuilds the same 138 entries instead of appending a
        // duplicate set. The constructor's lists are already empty, so the clears only matter on a
        // repeat call.
        names.clear();
        ids.clear();
        icons.clear();

        // The first block becomes index 0. A block's index is its position among the blocks; for
        // example, the fifth block below is index 4.
        names.add("ABC News");
        ids.add("abc-news");
        icons.add(R.drawable.abc_news);

        names.add("ABC News (AU)");
        ids.add("abc-news-au");
        icons.add(R.drawable.abc_news_au);

        names.add("Aftenposten");
        ids.add("aftenposten");
        icons.add(R.drawable.aftenposten);

        names.add("Al Jazeera English");
        ids.add("al-jazeera-english");
        icons.add(R.drawable.al_jazeera_english);

        // Index 4 shows that ids are not made mechanically from names: the display name carries a
        // domain suffix that the id leaves out. Map between them by index, not by changing the
        // text of a name.
        names.add("ANSA.it");
        ids.add("ansa");
        icons.add(R.drawable.ansa_it);

        names.add("Argaam");
        ids.add("argaam");
        icons.add(R.drawable.argaam);

        names.add("Ars Technica");
        ids.add("ars-technica");
        icons.add(R.drawable.ars_technica);

        names.add("Ary News");
        ids.add("ary-news");
        icons.add(R.drawable.ary_news);

        names.add("Associated Press");
        ids.add("associated-press");
        icons.add(R.drawable.associated_press);

        names.add("Australian Financial Review");
        ids.add("australian-financial-review");
        icons.add(R.drawable.australian_financial_review);

        names.add("Axios");
        ids.add("axios");
        icons.add(R.drawable.axios);

        names.add("BBC News");
        ids.add("bbc-news");
        icons.add(R.drawable.bbc_news);

        names.add("BBC Sport");
        ids.add("bbc-sport");
        icons.add(R.drawable.bbc_sport);

        names.add("Bild");
        ids.add("bild");
        icons.add(R.drawable.bild);

        names.add("Blasting News (BR)");
        ids.add("blasting-news-br");
        icons.add(R.drawable.blasting_news_br);

        names.add("Bleacher Report");
        ids.add("bleacher-report");
        icons.add(R.drawable.bleacher_report);

        names.add("Bloomberg");
        ids.add("bloomberg");
        icons.add(R.drawable.bloomberg);

        names.add("Breitbart News");
        ids.add("breitbart-news");
        icons.add(R.drawable.breitbart_news);

        names.add("Business Insider");
        ids.add("business-insider");
        icons.add(R.drawable.business_insider);

        names.add("Business Insider (UK)");
        ids.add("business-insider-uk");
        icons.add(R.drawable.business_insider_uk);

        names.add("Buzzfeed");
        ids.add("buzzfeed");
        icons.add(R.drawable.buzzfeed);

        names.add("CBC News");
        ids.add("cbc-news");
        icons.add(R.drawable.cbc_news);

        names.add("CBS News");
        ids.add("cbs-news");
        icons.add(R.drawable.cbs_news);

        names.add("CNBC");
        ids.add("cnbc");
        icons.add(R.drawable.cnbc);

        names.add("CNN");
        ids.add("cnn");
        icons.add(R.drawable.cnn);

        // Index 25 is another case where the id uses a short language code that the display name
        // spells out in words.
        names.add("CNN Spanish");
        ids.add("cnn-es");
        icons.add(R.drawable.cnn_spanish);

        names.add("Crypto Coins News");
        ids.add("crypto-coins-news");
        icons.add(R.drawable.crypto_coins_news);

        names.add("Daily Mail");
        ids.add("daily-mail");
        icons.add(R.drawable.daily_mail);

        names.add("Der Tagesspiegel");
        ids.add("der-tagesspiegel");
        icons.add(R.drawable.der_tagesspiegel);

        names.add("Die Zeit");
        ids.add("die-zeit");
        icons.add(R.drawable.die_zeit);

        names.add("El Mundo");
        ids.add("el-mundo");
        icons.add(R.drawable.el_mundo);

        names.add("Engadget");
        ids.add("engadget");
        icons.add(R.drawable.engadget);

        names.add("Entertainment Weekly");
        ids.add("entertainment-weekly");
        icons.add(R.drawable.entertainment_weekly);

        names.add("ESPN");
        ids.add("espn");
        icons.add(R.drawable.espn);

        names.add("ESPN Cric Info");
        ids.add("espn-cric-info");
        icons.add(R.drawable.espn_cric_info);

        names.add("Financial Post");
        ids.add("financial-post");
        icons.add(R.drawable.financial_post);

        names.add("Financial Times");
        ids.add("financial-times");
        icons.add(R.drawable.financial_times);

        names.add("Focus");
        ids.add("focus");
        icons.add(R.drawable.focus);

        names.add("Football Italia");
        ids.add("football-italia");
        icons.add(R.drawable.football_italia);

        names.add("Fortune");
        ids.add("fortune");
        icons.add(R.drawable.fortune);

        names.add("FourFourTwo");
        ids.add("four-four-two");
        icons.add(R.drawable.fourfourtwo);

        names.add("Fox News");
        ids.add("fox-news");
        icons.add(R.drawable.fox_news);

        names.add("Fox Sports");
        ids.add("fox-sports");
        icons.add(R.drawable.fox_sports);

        names.add("Globo");
        ids.add("globo");
        icons.add(R.drawable.globo);

        // Indexes 44 to 55 are twelve consecutive sources that share one drawable. So icon values
        // are not unique, and an icon cannot be used to find which source was picked.
        names.add("Google News");
        ids.add("google-news");
        icons.add(R.drawable.google_news);

        // Index 45 differs from index 44 only by a country suffix on the name and id; the icon
        // stays the same.
        names.add("Google News (Argentina)");
        ids.add("google-news-ar");
        icons.add(R.drawable.google_news);

        names.add("Google News (Australia)");
        ids.add("google-news-au");
        icons.add(R.drawable.google_news);

        names.add("Google News (Brasil)");
        ids.add("google-news-br");
        icons.add(R.drawable.google_news);

        names.add("Google News (Canada)");
        ids.add("google-news-ca");
        icons.add(R.drawable.google_news);

        names.add("Google News (France)");
        ids.add("google-news-fr");
        icons.add(R.drawable.google_news);

        names.add("Google News (India)");
        ids.add("google-news-in");
        icons.add(R.drawable.google_news);

        names.add("Google News (Israel)");
        ids.add("google-news-is");
        icons.add(R.drawable.google_news);

        names.add("Google News (Italy)");
        ids.add("google-news-it");
        icons.add(R.drawable.google_news);

        names.add("Google News (Russia)");
        ids.add("google-news-ru");
        icons.add(R.drawable.google_news);

        names.add("Google News (Saudi Arabia)");
        ids.add("google-news-sa");
        icons.add(R.drawable.google_news);

        names.add("Google News (UK)");
        ids.add("google-news-uk");
        icons.add(R.drawable.google_news);

        // Index 56 has a non-ASCII letter in its name while the id is plain ASCII. The source file
        // must be compiled as UTF-8 for the name to come out right.
        names.add("Göteborgs-Posten");
        ids.add("goteborgs-posten");
        icons.add(R.drawable.goteborgs_posten);

        names.add("Gruenderszene");
        ids.add("gruenderszene");
        icons.add(R.drawable.gruenderszene);

        names.add("Hacker News");
        ids.add("hacker-news");
        icons.add(R.drawable.hacker_news);

        names.add("Handelsblatt");
        ids.add("handelsblatt");
        icons.add(R.drawable.handelsblatt);

        names.add("IGN");
        ids.add("ign");
        icons.add(R.drawable.ign);

        names.add("Il Sole 24 Ore");
        ids.add("il-sole-24-ore");
        icons.add(R.drawable.il_sole_24_ore);

        names.add("Independent");
        ids.add("independent");
        icons.add(R.drawable.independent);

        names.add("Infobae");
        ids.add("infobae");
        icons.add(R.drawable.infobae);

        names.add("InfoMoney");
        ids.add("info-money");
        icons.add(R.drawable.info_money);

        names.add("La Gaceta");
        ids.add("la-gaceta");
        icons.add(R.drawable.la_gaceta);

        names.add("La Nacion");
        ids.add("la-nacion");
        icons.add(R.drawable.la_nacion);

        names.add("La Repubblica");
        ids.add("la-repubblica");
        icons.add(R.drawable.la_repubblica);

        names.add("Le Monde");
        ids.add("le-monde");
        icons.add(R.drawable.le_monde);

        names.add("Lenta");
        ids.add("lenta");
        icons.add(R.drawable.lenta);

        names.add("L'equipe");
        ids.add("lequipe");
        icons.add(R.drawable.l_equipe);

        names.add("Les Echos");
        ids.add("les-echos");
        icons.add(R.drawable.les_echos);

        // Index 72 likewise drops the accent from the name when forming the id.
        names.add("Libération");
        ids.add("liberation");
        icons.add(R.drawable.liberation);

        names.add("Marca");
        ids.add("marca");
        icons.add(R.drawable.marca);

        names.add("Mashable");
        ids.add("mashable");
        icons.add(R.drawable.mashable);

        names.add("Medical News Today");
        ids.add("medical-news-today");
        icons.add(R.drawable.medical_news_today);

        names.add("Metro");
        ids.add("metro");
        icons.add(R.drawable.metro);

        names.add("Mirror");
        ids.add("mirror");
        icons.add(R.drawable.mirror);

        names.add("MSNBC");
        ids.add("msnbc");
        icons.add(R.drawable.msnbc);

        names.add("MTV News ");
        ids.add("mtv-news");
        icons.add(R.drawable.mtv_news);

        names.add("MTV News (UK)");
        ids.add("mtv-news-uk");
        icons.add(R.drawable.mtv_news_uk);

        names.add("National Geographic");
        ids.add("national-geographic");
        icons.add(R.drawable.national_geographic);

        names.add("National Review");
        ids.add("national-review");
        icons.add(R.drawable.national_review);

        names.add("NBC News");
        ids.add("nbc-news");
        icons.add(R.drawable.nbc_news);

        // Index 84 comes before index 85 although a plain string sort would order them the other
        // way. The lists are therefore not strictly sorted, and a binary search over names would
        // miss entries.
        names.add("News24");
        ids.add("news24");
        icons.add(R.drawable.news24);

        names.add("New Scientist");
        ids.add("new-scientist");
        icons.add(R.drawable.new_scientist);

        names.add("News.com.au");
        ids.add("news-com-au");
        icons.add(R.drawable.news_com_au);

        names.add("Newsweek");
        ids.add("newsweek");
        icons.add(R.drawable.newsweek);

        names.add("New York Magazine");
        ids.add("new-york-magazine");
        icons.add(R.drawable.new_york_magazine);

        names.add("Next Big Future");
        ids.add("next-big-future");
        icons.add(R.drawable.next_big_future);

        names.add("NFL News");
        ids.add("nfl-news");
        icons.add(R.drawable.nfl_news);

        names.add("NHL News");
        ids.add("nhl-news");
        icons.add(R.drawable.nhl_news);

        names.add("NRK");
        ids.add("nrk");
        icons.add(R.drawable.nrk);

        names.add("Politico");
        ids.add("politico");
        icons.add(R.drawable.politico);

        names.add("Polygon");
        ids.add("polygon");
        icons.add(R.drawable.polygon);

        names.add("RBC");
        ids.add("rbc");
        icons.add(R.drawable.rbc);

        names.add("Recode");
        ids.add("recode");
        icons.add(R.drawable.recode);

        // Index 97's id turns the slashes in its name into hyphens.
        names.add("Reddit /r/all");
        ids.add("reddit-r-all");
        icons.add(R.drawable.reddit_r_all);

        names.add("Reuters");
        ids.add("reuters");
        icons.add(R.drawable.reuters);

        names.add("RT");
        ids.add("rt");
        icons.add(R.drawable.rt);

        names.add("RTE");
        ids.add("rte");
        icons.add(R.drawable.rte);

        names.add("RTL Nieuws");
        ids.add("rtl-nieuws");
        icons.add(R.drawable.rtl_nieuws);

        names.add("SABQ");
        ids.add("sabq");
        icons.add(R.drawable.sabq);

        names.add("Spiegel Online");
        ids.add("spiegel-online");
        icons.add(R.drawable.spiegel_online);

        names.add("Svenska Dagbladet");
        ids.add("svenska-dagbladet");
        icons.add(R.drawable.svenska_dagbladet);

        names.add("T3n");
        ids.add("t3n");
        icons.add(R.drawable.t3n);

        // At index 106, the drawable's identifier splits words differently from the id, so
        // resource names cannot be built from ids either.
        names.add("TalkSport");
        ids.add("talksport");
        icons.add(R.drawable.talk_sport);

        names.add("TechCrunch");
        ids.add("techcrunch");
        icons.add(R.drawable.tech_crunch);

        names.add("TechCrunch (CN)");
        ids.add("techcrunch-cn");
        icons.add(R.drawable.tech_crunch_cn);

        names.add("TechRadar");
        ids.add("techradar");
        icons.add(R.drawable.tech_radar);

        names.add("The American Conservative");
        ids.add("the-american-conservative");
        icons.add(R.drawable.the_american_conservative);

        names.add("The Economist");
        ids.add("the-economist");
        icons.add(R.drawable.the_economist);

        names.add("The Globe And Mail");
        ids.add("the-globe-and-mail");
        icons.add(R.drawable.the_globe_and_mail);

        names.add("The Guardian (AU)");
        ids.add("the-guardian-au");
        icons.add(R.drawable.the_guardian_au);

        names.add("The Guardian (UK)");
        ids.add("the-guardian-uk");
        icons.add(R.drawable.the_guardian_uk);

        names.add("The Hill");
        ids.add("the-hill");
        icons.add(R.drawable.the_hill);

        names.add("The Hindu");
        ids.add("the-hindu");
        icons.add(R.drawable.the_hindu);

        names.add("The Huffington Post");
        ids.add("the-huffington-post");
        icons.add(R.drawable.the_huffington_post);

        names.add("The Irish Times");
        ids.add("the-irish-times");
        icons.add(R.drawable.the_irish_times);

        names.add("The Jerusalem Post");
        ids.add("the-jerusalem-post");
        icons.add(R.drawable.the_jerusalem_post);

        names.add("The Lad Bible");
        ids.add("the-lad-bible");
        icons.add(R.drawable.the_lad_bible);

        names.add("The New York Times");
        ids.add("the-new-york-times");
        icons.add(R.drawable.the_new_york_times);

        names.add("The Next Web");
        ids.add("the-next-web");
        icons.add(R.drawable.the_next_web);

        names.add("The Sport Bible");
        ids.add("the-sport-bible");
        icons.add(R.drawable.the_sport_bible);

        names.add("The Telegraph");
        ids.add("the-telegraph");
        icons.add(R.drawable.the_telegraph);

        names.add("The Times of India");
        ids.add("the-times-of-india");
        icons.add(R.drawable.the_times_of_india);

        names.add("The Verge");
        ids.add("the-verge");
        icons.add(R.drawable.the_verge);

        names.add("The Wall Street Journal");
        ids.add("the-wall-street-journal");
        icons.add(R.drawable.the_wall_street_journal);

        names.add("The Washington Post");
        ids.add("the-washington-post");
        icons.add(R.drawable.the_washington_post);

        names.add("The Washington Times");
        ids.add("the-washington-times");
        icons.add(R.drawable.the_washington_times);

        names.add("Time");
        ids.add("time");
        icons.add(R.drawable.time);

        names.add("USA Today");
        ids.add("usa-today");
        icons.add(R.drawable.usa_today);

        names.add("Vice News");
        ids.add("vice-news");
        icons.add(R.drawable.vice_news);

        names.add("Wired");
        ids.add("wired");
        icons.add(R.drawable.wired);

        names.add("Wired.de");
        ids.add("wired-de");
        icons.add(R.drawable.wired_de);

        names.add("Wirtschafts Woche");
        ids.add("wirtschafts-woche");
        icons.add(R.drawable.wirtschafts_woche);

        names.add("Xinhua Net");
        ids.add("xinhua-net");
        icons.add(R.drawable.xinhua_net);

        // The last block is index 137, so size() of each list is 138 once populate() returns.
        names.add("Ynet");
        ids.add("ynet");
        icons.add(R.drawable.ynet);
    }

    /**
     * Returns the catalog's own list, not a copy. Adding, removing or reordering through it
     * without doing the same to the other two lists breaks the shared-index rule.
     */
    public List<String> getNames() {
        return names;
    }

    /**
     * Same list object as the field. Entry i is the id for the source whose name is at
     * getNames().get(i).
     */
    public List<String> getIds() {
        return ids;
    }

    /**
     * Same list object as the field. Pass entry i where an int drawable id is expected; it is
     * unboxed from Integer and shared by several indexes in the 44 to 55 range.
     */
    public List<Integer> getIcons() {
        return icons;
    }
}
