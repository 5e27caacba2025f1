package pyramide9.datamodel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import pyramide9.objects.DataNode;
import pyramide9.objects.groovy.GroovyPyramideScript;

public class PerkInfo extends DataNode {

    //The effects this perk has on a relevant game object
    public ArrayList<GroovyPyramideScript> groovyEffectScripts = new ArrayList<>();

    /**
     * Both lists start empty rather than null; image stays null until assigned.
     */
    public ArrayList<GroovyPyramideScript> requirements = new ArrayList<>();
    public TextureRegion image;
}
