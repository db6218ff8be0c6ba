package com.gmail.cooperclark132.plugin.inetwork;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class MainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String input) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer.run(new ByteArrayInputStream(input.getBytes(UTF_8)), new PrintStream(out, true, UTF_8), folder.getRoot(), "target/classes");
        return out.toString(UTF_8);
    }

    @Test
    public void commandsSendThePlayerToTheirServerOrNameTheCoder() throws Exception {
        assertEquals("[proxy] alice sent to survival\n[proxy] alice sent to prison\n[proxy] alice sent to hub\n"
                + "[proxy] alice sent to pixelmon\n[alice] §cCoded by pluginmaker!\n",
                run("join alice\nalice /survival\nalice /prison\nalice /hub\nalice /pixelmon\nalice /inetwork\n"));
    }
}
