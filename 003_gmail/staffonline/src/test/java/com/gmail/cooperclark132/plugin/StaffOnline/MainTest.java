/*
 * Checks the vanish switch of /who. A player with staffonline.vanish toggles it with '/who
 * vanish', and while vanished they are left out of the staff list and the staff count. Others are
 * refused, and the console is told only players can vanish.
 */
package com.gmail.cooperclark132.plugin.StaffOnline;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private static String who(int staff, String list) {
		return "[pat] §9---------------§3[Example-Server]§9---------------\n"
				+ "[pat] §9There are §b(3/20)§9 Players and §b" + staff + "§9 staff online.\n"
				+ "[pat] §c[Staff Online] " + list + "\n"
				+ "[pat] §9-------------------------------------------------\n";
	}
	
	@Test
	public void vanishedStaffAreLeftOutOfTheListAndTheCountWhileOthersAndTheConsoleCannotVanish() throws Exception {
		String out = StandInServer.run(folder.getRoot(), "target/classes",
				"join vic prefix=&b[Mod] Staffonline.show staffonline.vanish\n"
				+ "join sam Staffonline.show\njoin pat\n"
				+ "vic /who vanish\npat /who\npat /who vanish\nvic /who vanish\npat /list\n/who vanish\n/list\n");
		// While vic is vanished the staff count drops to 1 but the player count stays at 3. pat's
		// own '/who vanish' only gives a refusal, and the final /list is the same listing with the
		// console tag.
		assertEquals("[vic] §cYou are now vanished!\n"
				+ who(1, "sam§7, ")
				+ "[pat] §cYou ain't no staff. If you want to have these privelidges apply for a moderator on the website!\n"
				+ "[vic] §cYou are no longer vanished!\n"
				+ who(2, "§b[Mod]vic§7, §7sam§7, ")
				+ "[console] §cOnly players can vanish!\n"
				+ who(2, "§b[Mod]vic§7, §7sam§7, ").replace("[pat]", "[console]"), out);
	}
}
