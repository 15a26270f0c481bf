/*
 * Hands out a single requester created when the class loads, so every caller shares one HTTP
 * client.
 */
package com.dallavik.game.http;

public class ClientFactory {
    private static HttpRequester defaultClient = new ApacheHttpRequester();

    public static HttpRequester create(ClientType clientType){
        HttpRequester client;
        // A null clientType throws NullPointerException at this switch, and neither constant
        // reaches the default branch.
        switch (clientType){
            case DEFAULT:
                client=defaultClient;
                break;
            case JERSEY:
                // Both client types share the same Apache-based requester
                client=defaultClient;
                break;
            default:
                client=null;
                break;
        }
        return client;
    }
}
