package com.gmail.cooperclark132.plugin.inetwork;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class MainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void commandsSendThePlayerToTheirServerOrNameTheCoder() throws Exception {
        assertEquals("[proxy] alice sent to survival\n[proxy] alice sent to prison\n[proxy] alice sent to hub\n"
                + "[proxy] alice sent to pixelmon\n[alice] §cCoded by pluginmaker!\n",
                StandInServer.run(folder.getRoot(), "target/classes",
                        "join alice\nalice /survival\nalice /prison\nalice /hub\nalice /pixelmon\nalice /inetwork\n"));
    }
}
