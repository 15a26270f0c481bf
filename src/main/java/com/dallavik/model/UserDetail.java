package com.dallavik.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One player of the world ranking.
 */
@Getter
@Setter
public class UserDetail {
    private String firstName;
    private String lastName;
    private LeaderBoard leaderBoard;
}
