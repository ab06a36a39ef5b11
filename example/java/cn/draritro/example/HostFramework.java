package cn.draritro.example;

/**
 * The host plug-in framework's part of the example (its commands).
 */
final class HostFramework {

    static final String[] COMMANDS = {};

    private HostFramework() {
    }

    /** Runs a host-framework command; false when the command is not one of them. */
    static boolean command(ExampleRun run, String[] args) {
        return false;
    }
}
