/*
 * Loads the compiled plug-in from target/classes into a StubServer with Alice and Bob online, runs
 * command lines as the console and checks the plain text each sender received. JUnit builds a new
 * instance for each test, so each test gets a new server and empty message lists. The refusal
 * tests use assertRefused to check that the console got exactly one error and that no player got
 * anything.
 */
package com.yourname.subway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.plugin.java.StubServer;
import org.junit.jupiter.api.Test;

class SubwayPluginTest {

    private final StubServer server = new StubServer();
    private final StubServer.OnlinePlayer alice = server.join("Alice");
    private final StubServer.OnlinePlayer bob = server.join("Bob");

    /**
     * Field initializers run before this body, so Alice and Bob are already online when the
     * plug-in is loaded and enabled.
     */
    SubwayPluginTest() throws Exception {
        server.load(new File("target/classes"));
    }

    private void assertRefused(String line, String message) {
        // Clearing first means only the messages from this one line are compared, not those from
        // an earlier call in the same test.
        server.console.received.clear();
        server.dispatch(server.console, line);
        assertEquals(List.of(message), server.console.received);
        assertTrue(alice.received.isEmpty() && bob.received.isEmpty());
    }

    @Test
    void subwayboundAnnouncesTheTrain() {
        server.dispatch(server.console, "subwaybound @a Uptown A express nextstop 42nd Street");
        // dispatch strips the leading slash, and the expected text requires LOCAL to come out in
        // lower case.
        server.dispatch(server.console, "/subwaybound Bob Downtown Q LOCAL nextstop Canal St");
        String uptown = "this is a Uptown bound A express train, the next stop is 42nd Street.";
        assertEquals(List.of(uptown), alice.received);
        assertEquals(List.of(uptown, "this is a Downtown bound Q local train, the next stop is Canal St."), bob.received);
    }

    @Test
    void thisStopAnnouncesTheStop() {
        server.dispatch(server.console, "this-stop @a Canal St transfer J Z");
        server.dispatch(server.console, "this-stop Alice Times Square");
        String canal = "this is Canal St, transfer is available to J Z";
        assertEquals(List.of(canal, "this is Times Square"), alice.received);
        assertEquals(List.of(canal), bob.received);
    }

    @Test
    void subwayboundRefusesBadArguments() {
        assertRefused("subwaybound @a Uptown A express nextstop",
            "Usage: /subwaybound <target> <bound-name> <line-name> <local|express> nextstop <nextstop-name>");
        assertRefused("subwaybound @a Uptown A slow nextstop Canal", "Type must be 'local' or 'express'.");
        assertRefused("subwaybound @a Uptown A local next Canal", "Missing 'nextstop' keyword.");
        // Carol never joined, so her name selects no one.
        assertRefused("subwaybound Carol Uptown A local nextstop Canal", "No targets found for selector: Carol");
        assertRefused("subwaybound @x Uptown A local nextstop Canal", "Invalid selector or player name.");
    }

    @Test
    void thisStopRefusesBadArguments() {
        assertRefused("this-stop @a", "Usage: /this-stop <target> <stop-name> [transfer <lines...>]");
        assertRefused("this-stop @a transfer A", "Error: You must provide a stop name.");
        assertRefused("this-stop Carol Canal", "No targets found for selector: Carol");
        assertRefused("this-stop @x Canal", "Invalid selector or player name.");
    }
}
