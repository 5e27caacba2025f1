/*
 * Tests the story screen's text loader. A file with one of each tag is read into IntermissionModel
 * fields, and the view is rebuilt with two columns, a hidden main button and a quit button. Text
 * without tags keeps the model's defaults. Headless GL, the skin and the atlas are needed because
 * the state builds widgets.
 */
package pyramide9.archetypes.rpg.intermission;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pyramide9.HeadlessGdx;
import pyramide9.archetypes.rpg.intermission.model.IntermissionModel;
import pyramide9.preui.UiManager;

/** The story screen: loadText reads each tag of its file into the model, and the view is rebuilt from it. */
class IntermissionStateTest {

    @BeforeAll
    static void start() {
        HeadlessGdx.start();
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
        UiManager.instance().setAtlas(new TextureAtlas("data/imgpacked/packed.atlas"));
    }

    @Test
    void loadTextReadsEveryTag(@TempDir Path dir) throws Exception {
        // JUnit creates the directory for this test and deletes it afterwards.
        Path file = dir.resolve("story.txt");
        // Each tag has the form <name:value:name>; the text outside the tags becomes the main
        // text.
        Files.writeString(file, "<back:data/story/story-back.png:back>Main text."
                + "<img:data/story/story-image.png:img><column:Second column:column>"
                + "<button:Back to menu:button><quit:Quit game:quit><hide:yes:hide>");
        IntermissionState state = new IntermissionState("story", "mainmenu");
        // state.loadText takes a file path, while the model's loadText below takes the text
        // itself.
        state.loadText(file.toString());

        IntermissionModel m = state.model;
        assertEquals("Main text.", m.text);
        assertEquals("data/story/story-back.png", m.background);
        assertEquals("data/story/story-image.png", m.mainImage);
        assertEquals("Second column", m.columnText);
        assertEquals("Back to menu", m.buttonName);
        assertEquals("Quit game", m.quitButton);
        // The value yes in the hide tag sets hideButton.
        assertTrue(m.hideButton);
        // two columns: the main text stays in the table; the hidden button is not on the stage, the quit button is
        assertSame(state.view.table, state.view.mainText.getParent());
        // A hidden button is never added to the stage.
        assertNull(state.view.button.getStage());
        assertEquals("Quit game", state.view.quitButton.getText().toString());
    }

    @Test
    void untaggedTextKeepsTheDefaults() {
        IntermissionModel m = new IntermissionModel();
        // The text is passed directly; no file is read.
        m.loadText("Only text.");
        assertEquals("Only text.", m.text);
        // Without a button tag the label stays Next.
        assertEquals("Next", m.buttonName);
        assertNull(m.columnText);
        assertNull(m.quitButton);
        assertFalse(m.hideButton);
    }
}
