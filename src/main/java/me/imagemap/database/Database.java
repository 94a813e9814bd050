/*
 * Stores token balances per player in an SQLite file in the plugin folder. createTable opens the
 * one shared connection, so it must run before the other methods, which reuse it. Rows are keyed
 * by the UUID string.
 */
package me.imagemap.database;

import java.sql.*;

import me.imagemap.ImageMap;

public class Database {

    private static Connection connection;

    public static void createTable() {
        try {
            connection = DriverManager.getConnection("jdbc:sqlite:" + ImageMap.plugin.getDataFolder() + "/database.db");
            connection.createStatement().execute("CREATE TABLE IF NOT EXISTS tokens (uuid TEXT PRIMARY KEY, amount INTEGER)");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static String getCurrencyAmount(String uuid) {
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT amount FROM tokens WHERE uuid = ?");
            statement.setString(1, uuid);
            ResultSet result = statement.executeQuery();
            // The amount comes back as a string: "0" when the player has no row and also when the
            // query fails.
            return result.next() ? result.getString(1) : "0";
        } catch (SQLException e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static void updateCurrency(int amount, String uuid) {
        try {
            // REPLACE overwrites the row with the same uuid, so amount is the new total and not a
            // change: with a balance of 5, passing 3 leaves 3.
            PreparedStatement statement = connection.prepareStatement("INSERT OR REPLACE INTO tokens VALUES (?, ?)");
            statement.setString(1, uuid);
            statement.setInt(2, amount);
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
