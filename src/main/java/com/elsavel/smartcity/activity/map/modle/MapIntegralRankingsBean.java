package com.elsavel.smartcity.activity.map.modle;

import com.elsavel.smartcity.activity.doublelist.modle.IntegralRankingsBean;

// A person in the map points ranking: the same record as the double list's ranking.
public class MapIntegralRankingsBean extends IntegralRankingsBean {
}
