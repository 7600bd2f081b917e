/*
 * Runs the Warps plugin end to end inside a ConsoleServer and checks both what it prints and what
 * it leaves in the files under plugins/Warps. Before each test, config.yml, messages.yml and
 * warps.yml are deleted and System.out is redirected into a buffer, so every message from the
 * plugin and the server is captured. type feeds chat or console lines to the server, and printed
 * returns and clears the buffer. Tests edit files on disk between steps, then use restart or
 * /warps reload to show what the plugin reads back.
 */
package de.NorlaLia.Warps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ConsoleServer;

/**
 * The plugin loaded from plugin.yml the way the stand-in server loads it, in a fresh plugins/Warps folder, with
 * lines typed at its console.
 */
class WarpsTest {

    /**
     * The path is relative, so it resolves against the working directory the tests run in; warps()
     * reads the same folder by its own literal path.
     */
    private static final Path FOLDER = Paths.get("plugins/Warps");
    /**
     * println ends lines with the platform separator, and printed turns it into \n so the expected
     * strings hold on every system.
     */
    private static final String NL = System.lineSeparator();
    /**
     * This is captured before start replaces System.out, so restoreOut can put the real stream
     * back.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ConsoleServer server;

    @BeforeEach
    void start() throws Exception {
        deleteFiles();
        // The stream flushes on every println and encodes as UTF-8, the same charset printed
        // decodes with, so section signs come back as they were sent.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // This runs after the redirect, so the plugin's start messages land in the buffer.
        restart();
        // The start messages are thrown away so each test sees only its own output.
        printed();
    }

    @AfterEach
    void restoreOut() {
        // The server is not stopped here; the next test's ConsoleServer constructor replaces
        // Bukkit.server instead.
        System.setOut(stdout);
    }

    private static void deleteFiles() throws Exception {
        // Only these three files are removed; the folder itself is left in place.
        for (String name : new String[] {"config.yml", "messages.yml", "warps.yml"}) {
            Files.deleteIfExists(FOLDER.resolve(name));
        }
    }

    private void restart() throws Exception {
        // On the first call there is no server yet; on later calls stopping disables the old
        // plugin before a new one loads.
        if (server != null) {
            server.stop();
            // This drops the old plugin's disable lines, so a later printed holds only the new
            // start messages.
            out.reset();
        }
        server = new ConsoleServer();
        // The test class loader must find plugin.yml as a resource, along with the main class it
        // names.
        server.load(getClass().getClassLoader());
    }

    /** @return what was printed since the last call */
    private String printed() throws Exception {
        String text = out.toString("UTF-8").replace(NL, "\n");
        // Clearing the buffer makes each call return only the text printed since the previous one.
        out.reset();
        return text;
    }

    private String type(String... lines) throws Exception {
        for (String line : lines) {
            // Lines run in order and their output is joined; for example, two lines that each
            // print one line give two lines back.
            server.handle(line);
        }
        return printed();
    }

    private static String read(String file) throws Exception {
        return new String(Files.readAllBytes(FOLDER.resolve(file)), StandardCharsets.UTF_8);
    }

    private static void edit(String file, String from, String to) throws Exception {
        // Every occurrence of from is replaced, and if from is absent the file is written back
        // unchanged, so a wrong edit fails later, not here.
        Files.write(FOLDER.resolve(file), read(file).replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    private static YamlConfiguration warps() {
        // A fresh load on each call means assertions see whatever the plugin has saved so far.
        return YamlConfiguration.loadConfiguration(new File("plugins/Warps/warps.yml"));
    }

    @Test
    void startWritesTheFilesAndKeepsTheirValues() throws Exception {
        // This repeats what start did, because start's printed() discarded the first start
        // messages this test checks.
        deleteFiles();
        restart();
        assertEquals("[Warps] Activate!\n[Warps] Coded by ExampleDev!\n", printed());
        assertEquals("ENABLED: true\nADMIN_PERMISSION: warps.permissions.admin\nLANGUAGE: english\n", read("config.yml"));
        // The messages file written on first start has exactly 7 lines.
        assertEquals(7, read("messages.yml").split("\n").length);
        assertTrue(read("messages.yml").contains("NOWARPSEXISTS: '&7[&6Warps&7] &cThere are no warps!'"));
        assertEquals("warps: []\n", read("warps.yml"));

        edit("config.yml", "english", "german");
        // Steve has to be an operator for set to be allowed.
        type("op Steve", "/warps set a", "/warps set b");
        restart();
        assertTrue(read("config.yml").contains("LANGUAGE: german"));
        // After restart, reset ran before load, so the start messages come out together with the
        // /warp listing; the listing shows warps made before the restart, in the order they were
        // set.
        assertEquals("[Warps] Activate!\n[Warps] Coded by ExampleDev!\n§7- §6a\n§7- §6b\n", type("/warp"));
    }

    @Test
    void startSwitchedOffDisablesThePlugin() throws Exception {
        edit("config.yml", "ENABLED: true", "ENABLED: false");
        restart();
        assertEquals("[Warps] Disable!\n[Warps] Coded by ExampleDev!\n", printed());
        // A plugin disabled at start has its commands unbound, so ConsoleServer answers as for an
        // unknown command.
        assertEquals("Unknown command. Type \"/help\" for help.\n", type("/warp"));
    }

    @Test
    void stopDisablesThePlugin() throws Exception {
        server.stop();
        assertEquals("[Warps] Disable!\n[Warps] Coded by ExampleDev!\n", printed());
    }

    @Test
    void setStoresWhereSteveStandsAndMovesAWarpSetAgain() throws Exception {
        // With seven words, tp also sets the yaw to 90 and the pitch to 45.
        type("op Steve", "tp Steve 10 70 -5 90 45");
        assertEquals("§aYou've created a new Warp.\n", type("/warps set home"));
        assertEquals("world", warps().getString("Warp.home.World"));
        assertEquals(70, warps().getDouble("Warp.home.Y"));
        assertEquals(90, warps().getDouble("Warp.home.Yaw"));
        assertEquals(45, warps().getDouble("Warp.home.Pitch"));
        // getBoolean gives false for a missing key too, so this passes whether the flags are saved
        // as false or not saved at all.
        assertFalse(warps().getBoolean("Warp.home.Sound") || warps().getBoolean("Warp.home.Effect"));

        // Setting the same name again moves the warp: X becomes 1 and the name is not listed
        // twice.
        type("tp Steve 1 2 3", "/warps set home");
        assertEquals(1, warps().getDouble("Warp.home.X"));
        assertEquals("[home]", warps().getStringList("warps").toString());
    }

    @Test
    void warpListsTheWarpsInSavedOrder() throws Exception {
        assertEquals("§7[§6Warps§7] §cThere are no warps!\n", type("/warp"));
        type("op Steve", "/warps set b", "/warps set a");
        assertEquals("§7- §6b\n§7- §6a\n", type("/warp"));
    }

    @Test
    void warpTeleportsToTheSavedPlace() throws Exception {
        type("op Steve", "tp Steve 10 70 -5 90 45", "/warps set home", "tp Steve 0 0 0");
        assertEquals("Steve stands at world 10.0 70.0 -5.0 90.0 45.0\n", type("/warp home"));
        // The teleport replaced Steve's location, so the saved Z of -5 is now his.
        assertEquals(-5, server.steve.getLocation().getZ());
        // Warp names match case-sensitively, so Home does not find home.
        assertEquals("§7[§6Warps§7] §cThis warp no exists!\n", type("/warp Home"));
        assertEquals("§7[§6Warps§7] §3/warp Â§7- You can see all warps!\n"
                + "§7[§6Warps§7] §3/warp <Warpname> Â§7- You can teleport to the warp!\n", type("/warp home x"));
    }

    @Test
    void warpsShowsTheHelpToOperatorsOnly() throws Exception {
        String noPermission = "§7[§6Warps§7] §cYou dont have permission to do that!\n";
        // Before op, hasPermission is false, so both lines are refused and nothing is saved.
        assertEquals(noPermission + noPermission, type("/warps", "/warps set home"));
        assertEquals("[]", warps().getStringList("warps").toString());
        String help = type("op Steve", "/warps");
        assertTrue(help.startsWith("Steve is now an operator\n§7=================================="));
        assertTrue(help.contains("§3/warps reload §7- §6With this you can reload Warps\n"));
        // The 8 lines are the op confirmation plus the help text.
        assertEquals(8, help.split("\n").length);
    }

    @Test
    void reloadReadsConfigAndMessagesAgain() throws Exception {
        type("op Steve", "/warps set a");
        // The edited prefix takes effect only after reload, and its &e is printed as §e.
        edit("messages.yml", "WARPSLIST: '&7- &6'", "WARPSLIST: '&e* '");
        assertEquals("§aYou've successfully reloaded Warps.\n", type("/warps reload"));
        assertEquals("§e* a\n", type("/warp"));
        edit("config.yml", "english", "german");
        assertEquals("§aDu hast Warps erfolgreich neugeladen.\n", type("/warps reload"));
    }

    @Test
    void languageIsWrittenAndKeepsTheRestOfTheConfig() throws Exception {
        edit("config.yml", "warps.permissions.admin", "warps.admin");
        // The reload first brings the edited permission into memory, and the language command must
        // keep it when it rewrites config.yml.
        type("op Steve", "/warps reload");
        assertEquals("§aDu hast die Sprache auf Deutsch umgestellt!\n", type("/warps language german"));
        assertEquals("ENABLED: true\nADMIN_PERMISSION: warps.admin\nLANGUAGE: german\n", read("config.yml"));
        assertEquals("§aDu hast einen neuen Warp erstellt.\n", type("/warps set a"));
        assertTrue(type("/warps").contains("§6Hiermit kannst du Warps neuladen!"));

        // An unknown language prints nothing and leaves config.yml as it was.
        assertEquals("", type("/warps language french"));
        assertTrue(read("config.yml").contains("LANGUAGE: german"));
        assertEquals("§aYou have changed the language to English!\n", type("/warps language english"));
    }

    @Test
    void wrongNumberOfWordsGivesTheUsageLine() throws Exception {
        type("op Steve");
        assertEquals("§3/warps set <Warpname>\n§3/warps set <Warpname>\n", type("/warps set", "/warps set a b"));
        assertEquals("§3/warps reload\n", type("/warps reload x"));
        assertEquals("§3/warps language <english | german>\n", type("/warps language"));
        // None of the usage errors saved a warp.
        assertEquals("[]", warps().getStringList("warps").toString());
    }

    @Test
    void removeAndModifyAreInDevelopment() throws Exception {
        type("op Steve");
        assertEquals("§3/warps remove <Warpname> §7- §6Ist in der entwicklung\n"
                + "§3/warps modify <Warpname> <Modify> §7- §6Ist in der entwicklung\n",
                type("/warps remove a", "/warps modify a"));
    }

    @Test
    void switchedOffAtRunTimeTellsOnlyOperators() throws Exception {
        // The op step is needed so the reload on the next line is allowed.
        type("op Steve", "/warps set a");
        edit("config.yml", "ENABLED: true", "ENABLED: false");
        type("/warps reload");
        assertEquals("§cWarps is disabled!\n§cWarps is disabled!\n", type("/warp", "/warps reload"));
        // Once deopped, Steve gets no reply at all from the switched-off plugin, so only the deop
        // line appears.
        assertEquals("Steve is no longer an operator\n", type("deop Steve", "/warp a"));
    }

    @Test
    void theConsoleIsNotAPlayer() throws Exception {
        String noPlayer = "§7[§6Warps§7] §cYou are not a player!\n";
        // Lines without a slash run as the console sender, not as Steve.
        assertEquals(noPlayer + noPlayer, type("warp", "warps"));
    }

    @Test
    void tabCompletesWarpNamesAndSubcommands() throws Exception {
        type("op Steve", "/warps set home");
        // A trailing tab asks for completion instead of running the command.
        assertEquals("[home]\n", type("/warp \t"));
        assertEquals("[set, remove, modify, reload, language]\n", type("/warps \t"));
        assertEquals("[effect, sound]\n", type("/warps modify x \t"));
        assertEquals("[english, german]\n", type("/warps language \t"));
        // Where the plugin gives no completion list, ConsoleServer prints Steve's name as the
        // fallback.
        assertEquals("[Steve]\n[Steve]\n", type("/warps set \t", "/warp home \t"));
    }
}
