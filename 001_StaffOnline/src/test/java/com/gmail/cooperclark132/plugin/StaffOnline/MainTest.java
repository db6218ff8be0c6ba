/*
 * Drives the StaffOnline plugin through StandInServer with typed input and compares the exact text
 * that players and the console get back. Each run starts a new server, but runs within one test
 * share the temporary folder, so a later run sees the data.yml an earlier one wrote.
 */
package com.gmail.cooperclark132.plugin.StaffOnline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private String run(String input) throws Exception {
		return StandInServer.run(folder.getRoot(), "target/classes", input);
	}
	
	@Test
	public void whoAndListShowTheCountsAndTheStaffAfterTheirPrefix() throws Exception {
		String who = "[carol] §9---------------§3[Skyhaven]§9---------------\n"
				+ "[carol] §9There are §b(3/20)§9 Players and §b2§9 staff online.\n"
				+ "[carol] §c[Staff Online] §c[Admin]alice§7, §7bob§7, \n"
				+ "[carol] §9-------------------------------------------------\n";
		// The third copy answers the console's /who, so only the sender tag differs.
		assertEquals(who + who + who.replace("[carol]", "[console]"), run("join alice group=admin prefix=&c[Admin] Staffonline.show\n"
				+ "join bob staffonline.show\njoin carol\ncarol /who\ncarol /list\n/who\n"));
		// With carol alone nobody holds the show node, so the list line becomes the no-staff
		// notice.
		assertTrue(run("join carol\ncarol /who\n").contains("\n[carol] §c[Staff Online] §7There are no staff online\n"));
	}
	
	@Test
	public void anEditedMessageSurvivesARestart() throws Exception {
		// An empty run only enables and disables the plugin, which leaves data.yml holding the
		// default messages.
		run("");
		Path data = folder.getRoot().toPath().resolve("StaffOnline/data.yml");
		assertTrue(Files.readString(data).contains("§9There are §b(<Online>/<Max>)"));
		// The file now holds only who1. The next run must fill in the other lines again (checked
		// by the second line below) while keeping the edited who1, with <Online> as 1.
		Files.writeString(data, "Messages:\n  Staff:\n    who1: '&aWelcome, <Online> online'\n");
		String out = run("join carol\ncarol /who\n");
		assertTrue(out.startsWith("[carol] §aWelcome, 1 online\n[carol] §9There are §b(1/20)"));
		assertTrue(Files.readString(data).contains("who1: '&aWelcome, <Online> online'"));
	}
}
