package cn.draritro.example;

import static org.junit.Assert.assertTrue;

import java.util.List;

/**
 * Starts the example game as a player does: launcher, privacy agreed, the SDK's permission tips
 * declined, and the game's activity open with its init answered.
 */
public final class Journey {

    private Journey() {
    }

    public static ExampleRun startGame() throws Exception {
        ExampleRun run = new ExampleRun();
        run.wait = 800;
        run.launch();
        run.command("click 同意");
        run.command("click 不同意");
        assertTrue("the launcher opened the game", run.await(() -> run.game != null));
        assertTrue("init answered", run.await(() -> count(GameActivity.RESULTS, "initOnFinish") > 0));
        return run;
    }

    /** Logs in through the channel and passes the platform's real-name step. */
    static ExampleRun loggedIn() throws Exception {
        ExampleRun run = startGame();
        run.command("login");
        passRealName(run);
        assertTrue("login answered", run.await(() -> count(GameActivity.RESULTS, "loginOnFinish code=0") > 0));
        return run;
    }

    /** Answers the platform's real-name step that a first login meets. */
    public static void passRealName(ExampleRun run) {
        run.command("click 立即实名");
        run.command("fill 张三 110101199001011234");
        run.command("click 确认");
    }

    public static long count(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).count();
    }
}
