/*
 * Registers the mod with Forge under the jjkmenu id and exposes one shared log4j logger for its
 * classes.
 */
package com.obsavio.jjkmenu;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(JJKMenu.MODID)
public class JJKMenu {

    public static final String MODID = "jjkmenu";
    public static final Logger LOGGER = LogManager.getLogger(JJKMenu.class.getSimpleName());
}
