package com.dallavik.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A player's best run as the server reports it; rank and tie come with the world rank only.
 */
@Getter
@Setter
public class LeaderBoard {
    private Integer score;
    private Integer time;
    private Integer hops;
    private int rank;
    private int tie;
}
