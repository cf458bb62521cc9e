/*
 * Drives the plug-in end to end by feeding script lines (joins, quits, chat, console and player
 * commands) through run, then checking the printed transcript or the files written under
 * plugins/ChatMod. run builds the StandInServer on its first call in each test, and later calls
 * reuse it, so joined players, the mute state and edited files carry through one test. run returns
 * everything printed since the server was built, so later checks use endsWith or compare against
 * an earlier snapshot. MuteChatCMD.mute is static and outlives each test's server, so it is reset
 * before the plug-in loads.
 */
package me.stress.chatmod;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.stress.chatmod.commands.MuteChatCMD;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// Loads the plug-in from target/classes into the stand-in server and reads what each player got.
class ChatModTest {

    /**
     * The trailing newline lets the text follow a "[Name] " prefix and be repeated, as in the
     * first test's three denials.
     */
    static final String DENIED = "You do not have permission to do that.\n";
    @TempDir
    Path root;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    StandInServer server;

    // Returns all printed so far, without colour codes.
    String run(String... lines) throws Exception {
        // Only the first call in a test loads the plug-in, which writes the default files and
        // resets the static mute flag; later calls keep all state.
        if(server == null) {
            MuteChatCMD.mute = false;
            server = new StandInServer(root.toFile(), new PrintStream(out, true, UTF_8));
            server.load(new File("target/classes"));
        }
        for(String line : lines) {
            server.run(line);
        }
        // Strips each section sign and the code after it, so "§b[ChatMod]" is checked as
        // "[ChatMod]".
        return out.toString(UTF_8).replaceAll("\u00a7.", "");
    }

    Path data(String file) {
        return root.resolve("plugins/ChatMod/" + file);
    }

    @Test
    void enableWritesFilesAndRegistersCommands() throws Exception {
        // Al holds no permission, so each of the three commands replies with the denial, in order,
        // after enabling wrote both files.
        String text = run("join Al", "Al: /chatmod", "Al: /clearchat", "Al: /mutechat");
        assertTrue(Files.exists(data("messages.yml")) && Files.exists(data("config.yml")));
        assertTrue(text.endsWith(("[Al] " + DENIED).repeat(3)));
    }

    @Test
    void helpGoesToUseHolders() throws Exception {
        String text = run("join Al chatmod.use", "Al: /cm", "Al: /chatmod HELP");
        // Three pieces means the usage line appears twice, once for /cm and once for /chatmod
        // HELP.
        assertEquals(3, text.split("/mutechat \\[-s]").length);
        assertFalse(text.contains(DENIED));
    }

    @Test
    void reloadRereadsMessagesAndPrefix() throws Exception {
        run("join Mo chatmod.reload chatmod.clearchat chatmod.mutechat");
        // The first run has already copied messages.yml, so the edit lands on disk and only shows
        // after the reload.
        Files.writeString(data("messages.yml"), Files.readString(data("messages.yml")).replace("&bChatMod", "New").replace("Messages reloaded", "Done"));
        String text = run("Mo: /chatmod reload", "Mo: /cc", "Mo: /mc", "join Al", "Al: hi");
        assertTrue(text.contains("] Done."));
        assertTrue(text.contains("[Mo] [New] The chat was cleared by Mo."));
        assertTrue(text.contains("[Mo] [New] The chat was muted by Mo."));
        // Al's "hi" is cancelled, so the muted notice, now with the new prefix, is the last
        // output.
        assertTrue(text.endsWith("[Al] [New] The chat is muted.\n"));
        assertFalse(text.contains(DENIED));
    }

    @Test
    void clearchatClearsForAllOrForTheSender() throws Exception {
        String text = run("join Mo chatmod.clearchat", "join Al", "Mo: /cc");
        // Al holds no permission yet still gets 100 blank lines and then the notice.
        assertTrue(text.endsWith("[Al]  \n".repeat(100) + "[Al] [ChatMod] The chat was cleared by Mo.\n"));
        // With -s only Mo gets the 100 lines and no notice; two arguments give the usage line; Al
        // is denied.
        assertTrue(run("Mo: /clearchat -s", "Mo: /cc a b", "Al: /cc").endsWith(text + "[Mo]  \n".repeat(100) + "[Mo] Usage: /clearchat [-s]\n[Al] " + DENIED));
        // A line starting with "/" runs as the console, whose name is CONSOLE.
        assertTrue(run("/cc").endsWith("[Al] [ChatMod] The chat was cleared by CONSOLE.\n"));
    }

    @Test
    void mutechatTogglesAndTellsEveryone() throws Exception {
        String text = run("join Mo chatmod.mutechat chatmod.mutechat.silent", "join Al", "Mo: /mc");
        assertTrue(text.endsWith("[Mo] [ChatMod] The chat was muted by Mo.\n[Al] [ChatMod] The chat was muted by Mo.\n"));
        text = run("Mo: /mutechat");
        assertTrue(text.endsWith("[Al] [ChatMod] The chat was unmuted by Mo.\n"));
        // The silent toggle prints nothing, so the transcript is unchanged, yet the chat is muted
        // again.
        assertEquals(text, run("Mo: /cmute -s"));
        assertTrue(MuteChatCMD.mute);
        // Al gets the denial, not "Unknown command.", so mutec reaches the command.
        assertEquals(text + "[Al] " + DENIED, run("Al: /mutec"));
        assertTrue(run("/mc").endsWith("[Al] [ChatMod] The chat was unmuted by CONSOLE.\n"));
    }

    @Test
    void mutedChatIsCancelledUnlessExempt() throws Exception {
        String text = run("join Mo chatmod.mutechat chatmod.mutechat.exempt", "join Al", "Mo: /mc", "Al: hello", "Mo: hi");
        // Al's "hello" is cancelled and answered with the muted notice, while Mo's exempt "hi"
        // reaches everyone.
        assertTrue(text.endsWith("by Mo.\n[Al] [ChatMod] The chat is muted.\n[Mo] <Mo> hi\n[Al] <Mo> hi\n"));
    }

    @Test
    void joinsAreAnnounced() throws Exception {
        String text = run("join Al", "join Bo", "quit Bo", "join Bo");
        // The first join broadcasts the first-time welcome; the rejoin broadcasts "+ Bo" and
        // welcomes Bo back privately.
        assertTrue(text.contains("[Al] Welcome Bo to the server for the first time!\n[Bo] Welcome Bo"));
        assertTrue(text.endsWith("[Al] + Bo\n[Bo] + Bo\n[Bo] Welcome back to the server.\n"));
    }

    @Test
    void firstVisitLeaveIsAnnounced() throws Exception {
        assertTrue(run("join Al", "join Bo", "quit Bo").endsWith("[Al] - Bo\n[Bo] - Bo\n"));
    }

    @Test
    void configTurnsJoinAndLeaveMessagesOff() throws Exception {
        // The file must exist before loading, or the default would be copied over it.
        Files.createDirectories(data(""));
        // 'no' is quoted, so YAML gives the string no rather than a boolean.
        Files.writeString(data("config.yml"), "use_join_messages: false\nuse_leave_messages: 'no'\n");
        // Only the returning welcome is printed: no join or leave broadcast.
        assertEquals("[Al] Welcome back to the server.\n", run("join Al", "quit Al", "join Al"));
    }
}
