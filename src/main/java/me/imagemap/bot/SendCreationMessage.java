/*
 * Posts an embed to a configured text channel through the shared JDA client whenever a player
 * generates a map image. The embed names the player and shows the image link both as text and as
 * the thumbnail.
 */
package me.imagemap.bot;

import java.awt.Color;
import java.time.LocalDateTime;

import me.imagemap.ImageMap;

import net.dv8tion.jda.api.EmbedBuilder;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;

import org.bukkit.entity.Player;

public class SendCreationMessage {

    public static void sendCreatedMap(Player p, String imageURL) {

        try{
            // The channel is looked up on every call. An unknown id yields null, and the message
            // is then silently skipped.
            TextChannel channel = ImageMap.jda.getTextChannelById(ImageMap.CHANNEL_ID);
            if (channel != null) {
                EmbedBuilder eb = new EmbedBuilder();
                eb.setAuthor("ImageMapPlus Logger", null, "https://images.polymart.org/resource/4177/thumbnail.png");
                eb.setDescription("**" + p.getName() + "** generated an image.\n" + "`" + imageURL + "`");
                eb.setThumbnail(imageURL);
                eb.setColor(Color.cyan);
                eb.setFooter("Timestamp: " + LocalDateTime.now());
                channel.sendMessageEmbeds(eb.build()).queue();
            }
        } catch (IllegalStateException ignored) {}
    }

}
