/*
 * Runs the staff-list plugin twice in one temporary folder. The first run checks who is listed as
 * administrator or moderator, who may use /staff and what the console gets. The test then turns on
 * UseEnglish in the config.yml that run wrote and checks the English replies.
 */
package com.gmail.elvaleehdj.Staffonline;

import static org.junit.Assert.assertEquals;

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
    public void staffListsAdminsAndModsInSpanishOrInEnglishByConfig() throws Exception {
        // ana (op) and al hold the admin level and appear only among administrators, even where
        // the moderator node is also held. al, the one player with neither op nor
        // staffonline.command, is refused. Both refusals are followed by the usage line, so /staff
        // returned false.
        assertEquals("[INFO] [StaffOnline] Plugin habilitado!\n[INFO] [StaffOnline] Habilitando comandos...\n"
                + "[ana] §6Administradores online: §r[ana, al]\n[ana] §6Moderadores online: §r[mo]\n"
                + "[mo] §6Administradores online: §r[ana, al]\n[mo] §6Moderadores online: §r[mo]\n"
                + "[al] §cNo tienes permisos para ejecutar este comando.\n[al] /staff\n"
                + "[INFO] Este comando solo puede ser ejecutado por un jugador\n[console] /staff\n"
                + "[INFO] [StaffOnline] Plugin deshabilitado!\n",
                run("join ana op\njoin al staffonline.admin staffonline.moderator\njoin mo staffonline.moderator staffonline.command\n"
                        + "ana /staff\nmo /staff\nal /staff\n/staff\n"));
        // The first run left a config.yml whose only content is UseEnglish set to false.
        Path config = folder.getRoot().toPath().resolve("StaffOnline/config.yml");
        assertEquals("UseEnglish: false\n", Files.readString(config));
        Files.writeString(config, "UseEnglish: true\n");
        // In English the enable lines and list titles change, and an empty moderator list shows a
        // red notice inside the brackets, while the disable line stays Spanish.
        assertEquals("[INFO] [StaffOnline] Plugin enabled!\n[INFO] [StaffOnline] Enabling commands...\n"
                + "[ana] §6Administrators online: §r[ana]\n[ana] §6Moderators online: §r[§cNo moderators online.§r]\n"
                + "[INFO] [StaffOnline] Plugin deshabilitado!\n", run("join ana op\nana /staff\n"));
    }
}
