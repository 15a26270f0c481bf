/*
 * Jackson type token that keeps UserDetail as the world rankings element type.
 */
package com.dallavik.game.remote;

import com.dallavik.model.UserDetail;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class UserListType extends TypeReference<List<UserDetail>> {
}
