package org.bukkit.command;

// Stand-in for Bukkit's CommandSender: prints what it is sent.
public class CommandSender {

    private final String name;
    public boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public void sendMessage(String message) { System.out.println("[to " + name + "] " + message.replaceAll("§.", "")); }

    /**
     * Ops get every node; Bukkit checks each permission's default.
     */
    public boolean hasPermission(String permission) { return op; }

    public String getName() { return name; }
}
