/*
 * Jackson type token that converts the world-rank reply's score into LeaderBoard.
 */
package com.dallavik.game.remote;

import com.dallavik.model.LeaderBoard;

import org.codehaus.jackson.type.TypeReference;

class WorldRankType extends TypeReference<LeaderBoard> {
}
