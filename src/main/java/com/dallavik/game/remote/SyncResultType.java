/*
 * Jackson type token that converts a parsed sync reply into LeaderBoard.
 */
package com.dallavik.game.remote;

import com.dallavik.model.LeaderBoard;

import org.codehaus.jackson.type.TypeReference;

class SyncResultType extends TypeReference<LeaderBoard> {
}
