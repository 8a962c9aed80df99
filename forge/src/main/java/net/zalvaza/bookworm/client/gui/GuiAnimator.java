/*
 * Runs an in-game key-frame animation editor screen. Loading a model turns each public
 * ModelRenderer field into a selectable part. The user builds frames in a shared static
 * KeyFrameAnimation, adds per-part keys taken from the model's current pose, and edits the
 * selected key through text fields and a row of buttons. The three lists built inline in initGui
 * (frames, keys of the selected frame, saved animation files) and the button handler all read and
 * write the same selection fields, selectedFrame and selectedKey, so a frame must be picked before
 * keys can be listed, added, pasted or deleted. drawScreen renders the model every frame, using a
 * wrapper model that steps the animation while play is on, and mouse drag, the wheel and the
 * movement keys rotate, zoom and pan that preview.
 */
package net.zalvaza.bookworm.client.gui;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.GuiScrollingList;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.AnimationUtil;
import net.zalvaza.bookworm.client.BookwormConfig;
import net.zalvaza.bookworm.client.animation.ModelPart;
import net.zalvaza.bookworm.client.animation.ResourcedModel;
import net.zalvaza.bookworm.client.animation.keyframe.Frame;
import net.zalvaza.bookworm.client.animation.keyframe.Key;
import net.zalvaza.bookworm.client.animation.keyframe.KeyFrameAnimation;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.client.animation.part.BookwormModelRenderer;
import net.zalvaza.bookworm.client.gui.animator.GuiModelLoader;
import net.zalvaza.bookworm.client.gui.animator.GuiPartSelector;
import net.zalvaza.bookworm.client.gui.button.GuiBasicButton;
import net.zalvaza.bookworm.client.gui.button.GuiButtonToggle;
import net.zalvaza.bookworm.client.gui.button.GuiImagedTooltipButton;
import net.zalvaza.bookworm.util.BookwormRenderUtils;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Every widget field below stays null until initGui runs, because the GuiScreen base class
 * supplies width, height, fontRenderer and buttonList only once the screen is shown or resized.
 */
public class GuiAnimator extends GuiScreen {
    private Minecraft mc;
    private final int ImageHeight;
    private final int ImageWidth;
    private final int ImageScale;
    private final static ResourceLocation GUITextures = new ResourceLocation("bookworm:textures/gui/back.png");
    private int mouseX;
    private int mouseY;
    /**
     * Last drag position seen by mouseClickMove, compared with the next drag event to choose a
     * rotation direction; initGui puts it back to 0 on each open or resize.
     */
    private float mousePosX;
    private float prevMousePosX;
    private float mousePosY;
    private float prevMousePosY;
    /**
     * Accumulated preview rotation in steps of 8, subtracted from the base angles that drawScreen
     * passes to the renderer; it has no bound and can grow past a full turn.
     */
    private float rotationX;
    private float rotationY;
    /**
     * Part selector; handleMouseInput feeds it every mouse event before any other list gets one.
     */
    private GuiScrollingList scrollList;
    private GuiScrollingList frameScrollList;
    private GuiScrollingList modelPicker;
    private GuiScrollingList animationLoader;
    private GuiScrollingList keyScrollList;
    /**
     * Built by loadModel from the model's public ModelRenderer fields, in the order reflection
     * returns them; empty until a model is loaded.
     */
    public List<ModelPart> parts;
    public ModelPart selectedPart;
    private ModelBase model;
    /**
     * Preview zoom passed to the renderer; handleMouseInput keeps it within 25 to 200.
     */
    private int scaleFactor;
    private GuiImagedTooltipButton delete;
    private GuiImagedTooltipButton deleteKey;
    private GuiImagedTooltipButton loadModel;
    private GuiImagedTooltipButton saveAnimation;
    private GuiImagedTooltipButton loadAnimation;
    private GuiImagedTooltipButton info;
    private GuiImagedTooltipButton settings;
    private GuiImagedTooltipButton copy;
    private GuiImagedTooltipButton paste;
    private GuiImagedTooltipButton duplicate;
    private GuiButtonToggle play;
    private GuiButtonToggle showBlock;
    private GuiBasicButton addToFrame;
    private GuiBasicButton newFrame;
    private GuiBasicButton updatePart;
    private GuiBasicButton update;
    /**
     * Null until loadModel is called; most button actions check it and show a toast instead of
     * acting when it is missing.
     */
    public ResourcedModel loadedModel;
    private Random rand;
    public boolean selectorVisible;
    public boolean animSelectorVisible;
    /**
     * Non-null only between a play click that found a loaded model and the next stop click.
     */
    private BookwormModelBase animatedModel;
    private boolean playing;
    /**
     * Holds only files whose names end in "json", refilled from the export folder each time Load
     * Animation is pressed.
     */
    public List<File> loadAnimations;
    public File loadedAnimation;
    private Color background;
    /**
     * Static, so the frame and key lists read it through the class; the constructor, loadModel and
     * picking a saved file each replace it outright.
     */
    private static KeyFrameAnimation animation;
    /**
     * Both are compared by identity (==) in the lists and the delete handlers, never with equals.
     */
    private Frame selectedFrame;
    private Key selectedKey;
    private boolean blockOn;
    /**
     * Preview pan in pixels, changed in steps of 2 by the movement keys and clamped to -100..100
     * in keyTyped.
     */
    private int panX;
    private int panY;
    /**
     * Ten of these twelve fields mirror the selected key: three rotations, three offsets, three
     * rotation points and the timer increment in speed.
     */
    private GuiTextField xRotation;
    private GuiTextField yRotation;
    private GuiTextField zRotation;
    private GuiTextField xOffset;
    private GuiTextField yOffset;
    private GuiTextField zOffset;
    private GuiTextField xRotationPoint;
    private GuiTextField yRotationPoint;
    private GuiTextField zRotationPoint;
    private GuiTextField speed;
    private GuiTextField maxTimer;
    private GuiTextField divider;
    /**
     * Holds the selected key itself, not a copy, so Save Changes on that key before pasting
     * changes what gets pasted.
     */
    private Key copiedKey;
    
    public GuiAnimator() {
        this.mc = Minecraft.getMinecraft();
        this.ImageHeight = 250;
        this.ImageWidth = 250;
        this.ImageScale = 250;
        // Initial zoom, inside the 25..200 range that handleMouseInput enforces.
        this.scaleFactor = 55;
        this.rand = new Random();
        this.parts = new ArrayList<ModelPart>();
        this.loadAnimations = new ArrayList<File>();
        // Each new editor screen starts from an empty animation, discarding whatever the static
        // field held from an earlier screen.
        GuiAnimator.animation = new KeyFrameAnimation();
    }
    
    /**
     * Hands the inherited font renderer, which is set only once the screen is initialised, to code
     * that holds a reference to this screen.
     */
    public FontRenderer getFontRenderer() {
        return this.fontRenderer;
    }
    
    /**
     * Switches the editor to a new model: it clears the part, frame and animation state, then
     * rebuilds the part list by reflection before selecting the first part.
     */
    public void loadModel(final ResourcedModel resourcedModel) {
        // Clears this static flag in GuiRenderUtils so its state from the previous model does not
        // carry over.
        GuiRenderUtils.hasAnnouncedError = false;
        this.loadedModel = resourcedModel;
        this.model = this.loadedModel.getModel();
        this.parts = new ArrayList<ModelPart>();
        this.selectedPart = null;
        this.selectedFrame = null;
        // Frames refer to parts by name, so an animation built for the previous model is dropped
        // instead of kept.
        GuiAnimator.animation = new KeyFrameAnimation();
        // getFields returns public fields, inherited ones included; a field becomes a part only if
        // its current value is a ModelRenderer, so null fields and other types are skipped and the
        // part takes the renderer's boxName.
        if (this.model.getClass().getFields().length != 0) {
            for (int i = 0; i < this.model.getClass().getFields().length; ++i) {
                try {
                    if (this.model.getClass().getFields()[i].get(this.model) instanceof ModelRenderer) {
                        this.parts.add(new ModelPart(((ModelRenderer)this.model.getClass().getFields()[i].get(this.model)).boxName, (ModelRenderer)this.model.getClass().getFields()[i].get(this.model)));
                    }
                }
                catch (IllegalArgumentException | IllegalAccessException | SecurityException e) {
                    // A failing field is skipped and the loop goes on, so a model with several
                    // unreadable fields shows one toast per field.
                    e.printStackTrace();
                    Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Model failed to load properly"));
                }
            }
            // With no ModelRenderer fields selectedPart stays null, and Add Part To Frame then
            // asks the user to select a part.
            if (!this.parts.isEmpty()) {
                this.selectedPart = this.parts.get(0);
            }
        }
    }
    
    /**
     * Rebuilds every widget on each call, including after a window resize, so the text fields come
     * back empty while playing, blockOn and the selections survive in their fields.
     */
    public void initGui() {
        this.buttonList.clear();
        // offTop + height / 2 equals height - 150, so the three field rows land at height - 60,
        // -40 and -20; for a screen 300 high offTop is 0 and the rows sit at y 240, 260 and 280.
        final int offTop = this.height / 2 - 150;
        this.mousePosX = 0.0f;
        this.mousePosY = 0.0f;
        this.xRotation = new GuiTextField(1, this.fontRenderer, 130, offTop + this.height / 2 + 90, 90, 15);
        this.yRotation = new GuiTextField(1, this.fontRenderer, 130, offTop + this.height / 2 + 110, 90, 15);
        this.zRotation = new GuiTextField(1, this.fontRenderer, 130, offTop + this.height / 2 + 130, 90, 15);
        this.xOffset = new GuiTextField(1, this.fontRenderer, 230, offTop + this.height / 2 + 90, 90, 15);
        this.yOffset = new GuiTextField(1, this.fontRenderer, 230, offTop + this.height / 2 + 110, 90, 15);
        this.zOffset = new GuiTextField(1, this.fontRenderer, 230, offTop + this.height / 2 + 130, 90, 15);
        this.xRotationPoint = new GuiTextField(1, this.fontRenderer, 330, offTop + this.height / 2 + 90, 90, 15);
        this.yRotationPoint = new GuiTextField(1, this.fontRenderer, 330, offTop + this.height / 2 + 110, 90, 15);
        this.zRotationPoint = new GuiTextField(1, this.fontRenderer, 330, offTop + this.height / 2 + 130, 90, 15);
        this.speed = new GuiTextField(1, this.fontRenderer, 425, offTop + this.height / 2 + 90, 60, 15);
        this.maxTimer = new GuiTextField(1, this.fontRenderer, 425, offTop + this.height / 2 + 110, 60, 15);
        this.divider = new GuiTextField(1, this.fontRenderer, 425, offTop + this.height / 2 + 130, 60, 15);
        this.newFrame = new GuiBasicButton(15, offTop + this.height / 2 + 50, 90, 20, "New Frame");
        this.buttonList.add(this.newFrame);
        this.addToFrame = new GuiBasicButton(5, offTop + this.height / 2 + 80, 110, 20, "Add Part To Frame");
        this.buttonList.add(this.addToFrame);
        this.updatePart = new GuiBasicButton(25, offTop + this.height / 2 + 127, 110, 20, "Set Part To Selected");
        this.buttonList.add(this.updatePart);
        this.settings = new GuiImagedTooltipButton(this, 230, 5, new ResourceLocation("bookworm", "textures/gui/settings.png"), "Settings");
        this.buttonList.add(this.settings);
        this.info = new GuiImagedTooltipButton(this, 5, 5, new ResourceLocation("bookworm", "textures/gui/info.png"), "Info");
        this.buttonList.add(this.info);
        this.saveAnimation = new GuiImagedTooltipButton(this, 30, 5, new ResourceLocation("bookworm", "textures/gui/save.png"), "Save Animation");
        this.buttonList.add(this.saveAnimation);
        this.loadAnimation = new GuiImagedTooltipButton(this, 80, 5, new ResourceLocation("bookworm", "textures/gui/load_animation.png"), "Load Animation");
        this.buttonList.add(this.loadAnimation);
        this.loadModel = new GuiImagedTooltipButton(this, 55, 5, new ResourceLocation("bookworm", "textures/gui/load_model.png"), "Load Model");
        this.buttonList.add(this.loadModel);
        // Both toggles take their starting state from fields, so the play and block icons stay
        // right after a resize.
        this.play = new GuiButtonToggle(105, 5, new ResourceLocation("bookworm", "textures/gui/play.png"), new ResourceLocation("bookworm", "textures/gui/stop.png"), !this.playing);
        this.buttonList.add(this.play);
        this.showBlock = new GuiButtonToggle(130, 5, new ResourceLocation("bookworm", "textures/gui/block_on.png"), new ResourceLocation("bookworm", "textures/gui/block_off.png"), this.blockOn);
        this.buttonList.add(this.showBlock);
        this.copy = new GuiImagedTooltipButton(this, 155, 5, new ResourceLocation("bookworm", "textures/gui/copy.png"), "Copy Key");
        this.buttonList.add(this.copy);
        this.paste = new GuiImagedTooltipButton(this, 180, 5, new ResourceLocation("bookworm", "textures/gui/paste.png"), "Paste Key");
        this.buttonList.add(this.paste);
        this.duplicate = new GuiImagedTooltipButton(this, 205, 5, new ResourceLocation("bookworm", "textures/gui/duplicate.png"), "Duplicate Frame");
        this.buttonList.add(this.duplicate);
        this.update = new GuiBasicButton(30, offTop + this.height / 2 + 105, 90, 20, "Save Changes");
        this.buttonList.add(this.update);
        this.delete = new GuiImagedTooltipButton(this, 5, offTop + this.height / 2 + 105, new ResourceLocation("bookworm", "textures/gui/delete.png"), "Delete Frame");
        this.buttonList.add(this.delete);
        this.deleteKey = new GuiImagedTooltipButton(this, 5, offTop + this.height / 2 + 127, new ResourceLocation("bookworm", "textures/gui/delete_2.png"), "Delete Key");
        this.buttonList.add(this.deleteKey);
        // The part selector and model loader are built by their own classes and given this screen
        // so they can set selectedPart and call loadModel.
        this.scrollList = new GuiPartSelector(this, this.fontRenderer);
        this.modelPicker = new GuiModelLoader(this, this.fontRenderer);
        // 130 wide with its left edge at width - 132 and a top at 32, the same rectangle
        // handleMouseInput treats as the frame-list hover area.
        this.frameScrollList = new GuiScrollingList(this.mc, 130, this.height / 2, 32, this.height / 2 - 2, this.width - 132, 14) {
            protected boolean isSelected(final int index) {
                return GuiAnimator.animation.getFrames().get(index) == GuiAnimator.this.selectedFrame;
            }
            
            protected int getSize() {
                return GuiAnimator.animation.getFrames().size();
            }
            
            protected void elementClicked(final int index, final boolean doubleClick) {
                // Only the frame changes here; the key list then shows this frame's keys because
                // it reads selectedFrame on every draw.
                GuiAnimator.this.selectedFrame = GuiAnimator.animation.getFrames().get(index);
            }
            
            protected void drawSlot(final int slotIdx, final int entryRight, final int slotTop, final int slotBuffer, final Tessellator tess) {
                // The label is the list index, so frames renumber after one is deleted; removing
                // frame 1 of three makes the old frame 2 show as Frame 1.
                final String data = "Frame " + slotIdx;
                // The x position moves left 2 pixels per character to roughly centre the label;
                // selected rows draw in 0xFFFF00 yellow, the rest in white.
                GuiAnimator.this.fontRenderer.drawString(data, this.screenWidth / 2 - data.length() * 2 + GuiAnimator.this.width - 130 - 2, slotTop + 1, this.isSelected(slotIdx) ? 16776960 : 16777215);
            }
            
            protected void drawBackground() {
            }
        };
        // Sits under the frame list, in the same column, from height / 2 + 5 down to height - 10.
        this.keyScrollList = new GuiScrollingList(this.mc, 130, this.height / 2, this.height / 2 + 5, this.height / 2 + this.height / 2 - 10, this.width - 132, 14) {
            protected boolean isSelected(final int index) {
                return (GuiAnimator.this.selectedFrame != null) ? (GuiAnimator.this.selectedFrame.getKeys().get(index) == GuiAnimator.this.selectedKey) : false;
            }
            
            protected int getSize() {
                // Reports no rows without a frame, so elementClicked and drawSlot are reached only
                // when selectedFrame is set.
                return (GuiAnimator.this.selectedFrame != null) ? GuiAnimator.this.selectedFrame.getKeys().size() : 0;
            }
            
            protected void elementClicked(final int index, final boolean doubleClick) {
                GuiAnimator.this.selectedKey = GuiAnimator.this.selectedFrame.getKeys().get(index);
                // Loads the key's values into the ten key fields as text so Save Changes can parse
                // them back; maxTimer and divider are left as they were.
                GuiAnimator.this.xRotation.setText("" + GuiAnimator.this.selectedKey.getRotateAngleX());
                GuiAnimator.this.yRotation.setText("" + GuiAnimator.this.selectedKey.getRotateAngleY());
                GuiAnimator.this.zRotation.setText("" + GuiAnimator.this.selectedKey.getRotateAngleZ());
                GuiAnimator.this.xOffset.setText("" + GuiAnimator.this.selectedKey.getOffsetX());
                GuiAnimator.this.yOffset.setText("" + GuiAnimator.this.selectedKey.getOffsetY());
                GuiAnimator.this.zOffset.setText("" + GuiAnimator.this.selectedKey.getOffsetZ());
                GuiAnimator.this.xRotationPoint.setText("" + GuiAnimator.this.selectedKey.getRotationPointX());
                GuiAnimator.this.yRotationPoint.setText("" + GuiAnimator.this.selectedKey.getRotationPointY());
                GuiAnimator.this.zRotationPoint.setText("" + GuiAnimator.this.selectedKey.getRotationPointZ());
                GuiAnimator.this.speed.setText("" + GuiAnimator.this.selectedKey.getIncrement());
            }
            
            protected void drawSlot(final int slotIdx, final int entryRight, final int slotTop, final int slotBuffer, final Tessellator tess) {
                if (GuiAnimator.this.selectedFrame == null) {
                    return;
                }
                final String data = GuiAnimator.this.selectedFrame.getKeys().get(slotIdx).getPartName();
                GuiAnimator.this.fontRenderer.drawString(data, this.screenWidth / 2 - data.length() * 2 + GuiAnimator.this.width - 130 - 2, slotTop + 1, this.isSelected(slotIdx) ? 16776960 : 16777215);
            }
            
            protected void drawBackground() {
            }
        };
        // Centred horizontally (left edge at width / 2 - 80, width 160) and drawn only while
        // animSelectorVisible is true.
        this.animationLoader = new GuiScrollingList(this.mc, 160, this.height / 2, 70, (int)(this.height / 1.1f), this.width / 2 - 80, 14) {
            protected boolean isSelected(final int index) {
                // File.equals against loadedAnimation; while it is still null no row is
                // highlighted.
                return GuiAnimator.this.loadAnimations.get(index).equals(GuiAnimator.this.loadedAnimation);
            }
            
            protected int getSize() {
                return GuiAnimator.this.loadAnimations.size();
            }
            
            protected void elementClicked(final int index, final boolean doubleClick) {
                // The clicked file is recorded and the list hidden even when no model is loaded,
                // in which case only the toast follows.
                GuiAnimator.this.loadedAnimation = GuiAnimator.this.loadAnimations.get(index);
                GuiAnimator.this.animSelectorVisible = false;
                if (GuiAnimator.this.loadedModel != null) {
                    // Loads by file name only; the result replaces the static animation, so the
                    // frame list shows the loaded frames on the next draw.
                    GuiAnimator.animation = AnimationUtil.loadAnimation(GuiAnimator.this.loadedAnimation.getName());
                }
                else {
                    Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Animation cannot be loaded without a model"));
                }
            }
            
            protected void drawSlot(final int slotIdx, final int entryRight, final int slotTop, final int slotBuffer, final Tessellator tess) {
                final String data = GuiAnimator.this.loadAnimations.get(slotIdx).getName();
                GuiAnimator.this.fontRenderer.drawString(data, this.left - data.length() * 2 + 65, slotTop + 1, this.isSelected(slotIdx) ? 16776960 : 16777215);
            }
            
            protected void drawBackground() {
            }
        };
        // Config is read again on every initGui, so a colour edited through the settings button
        // takes effect after the next resize or reopen.
        BookwormConfig.init();
        // The configured hex string is upper-cased before BookwormRenderUtils turns it into the
        // Color used to tint the background quad.
        this.background = BookwormRenderUtils.hexToColor(BookwormConfig.backGroundColor.toUpperCase());
    }
    
    /**
     * Dispatches the current mouse event to the lists in a fixed order and uses the wheel for zoom
     * only when the pointer is over neither the part list nor the frame list.
     */
    public void handleMouseInput() throws IOException {
        super.handleMouseInput();
        // Uses the position stored by drawScreen, since this method receives no coordinates of its
        // own.
        this.scrollList.handleMouseInput(this.mouseX, this.mouseY);
        final boolean isHovering = this.mouseX >= 32 && this.mouseX <= 162 && this.mouseY >= 32 && this.mouseY <= (int)(this.height / 1.5f);
        // Returning here keeps wheel movement over the part list from also zooming the preview.
        if (isHovering) {
            return;
        }
        this.frameScrollList.handleMouseInput(this.mouseX, this.mouseY);
        final boolean isHoveringFrames = this.mouseX >= this.width - 130 - 2 && this.mouseX <= this.width - 130 - 2 + 130 && this.mouseY >= 32 && this.mouseY <= this.height / 2 - 2;
        if (isHoveringFrames) {
            return;
        }
        this.modelPicker.handleMouseInput(this.mouseX, this.mouseY);
        this.animationLoader.handleMouseInput(this.mouseX, this.mouseY);
        this.keyScrollList.handleMouseInput(this.mouseX, this.mouseY);
        // The delta is scaled by 0.05 and the sum truncated to int: a delta of 120 turns 55 into
        // 61, a delta of 10 leaves 55 (55.5 truncates back), and -10 turns 55 into 54.
        final int scroll = Mouse.getEventDWheel();
        if (scroll != 0) {
            this.scaleFactor = (int)(this.scaleFactor + scroll * 0.05f);
        }
        // Clamped after every event, whether or not the wheel moved.
        if (this.scaleFactor < 25) {
            this.scaleFactor = 25;
        }
        if (this.scaleFactor > 200) {
            this.scaleFactor = 200;
        }
    }
    
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        // super.mouseClicked handles the buttons and so calls actionPerformed first; each text
        // field then updates its own focus from the same click, so clicking elsewhere unfocuses
        // them.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.xRotation.mouseClicked(mouseX, mouseY, mouseButton);
        this.yRotation.mouseClicked(mouseX, mouseY, mouseButton);
        this.zRotation.mouseClicked(mouseX, mouseY, mouseButton);
        this.xOffset.mouseClicked(mouseX, mouseY, mouseButton);
        this.yOffset.mouseClicked(mouseX, mouseY, mouseButton);
        this.zOffset.mouseClicked(mouseX, mouseY, mouseButton);
        this.xRotationPoint.mouseClicked(mouseX, mouseY, mouseButton);
        this.yRotationPoint.mouseClicked(mouseX, mouseY, mouseButton);
        this.zRotationPoint.mouseClicked(mouseX, mouseY, mouseButton);
        this.speed.mouseClicked(mouseX, mouseY, mouseButton);
        this.divider.mouseClicked(mouseX, mouseY, mouseButton);
        this.maxTimer.mouseClicked(mouseX, mouseY, mouseButton);
    }
    
    public void updateScreen() {
        super.updateScreen();
        // Advances each field's cursor blink once per tick.
        this.xRotation.updateCursorCounter();
        this.yRotation.updateCursorCounter();
        this.zRotation.updateCursorCounter();
        this.xOffset.updateCursorCounter();
        this.yOffset.updateCursorCounter();
        this.zOffset.updateCursorCounter();
        this.xRotationPoint.updateCursorCounter();
        this.yRotationPoint.updateCursorCounter();
        this.zRotationPoint.updateCursorCounter();
        this.speed.updateCursorCounter();
        this.divider.updateCursorCounter();
        this.maxTimer.updateCursorCounter();
    }
    
    /**
     * Draws in layers: model preview, tinted background quad, the lists, buttons, labels, tooltips
     * and finally the text boxes, so later items paint over earlier ones.
     */
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        final int offTop = this.height / 2 - 150;
        // Base view angles for the renderer; with no drag the yaw passed is 420 + 51 = 471 and the
        // pitch -90 + 75 - 10 = -25, each minus the accumulated drag rotation.
        final int modelX = 420;
        final int modelY = -90;
        this.play.drawButton(this.mc, mouseX, mouseY, partialTicks);
        this.showBlock.drawButton(this.mc, mouseX, mouseY, partialTicks);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.enableColorMaterial();
        // Saved for handleMouseInput and the hover texts, which need the pointer position outside
        // this call.
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.mc.getTextureManager().bindTexture(GuiAnimator.GUITextures);
        // The preview needs the model and its texture location; until a model is loaded nothing is
        // drawn here.
        if (this.loadedModel != null && this.loadedModel.getModel() != null && this.loadedModel.getResource() != null) {
            // While playing the wrapper model is drawn, whose render steps the animation;
            // otherwise the plain model shows its current pose.
            if (this.playing) {
                GuiRenderUtils.renderModelOnScreenWithBlock(this.width / 2 + this.panX, this.height / 2 + this.panY, this.scaleFactor, modelX + 51 - this.rotationX, modelY + 75 - 10 - this.rotationY, this.animatedModel, this.loadedModel.getResource(), this.blockOn);
            }
            else {
                GuiRenderUtils.renderModelOnScreenWithBlock(this.width / 2 + this.panX, this.height / 2 + this.panY, this.scaleFactor, modelX + 51 - this.rotationX, modelY + 75 - 10 - this.rotationY, this.loadedModel.getModel(), this.loadedModel.getResource(), this.blockOn);
            }
            // The model's texture is dropped after drawing, so the next bind of that location
            // loads it again.
            this.mc.getTextureManager().deleteTexture(this.loadedModel.getResource());
        }
        GlStateManager.pushMatrix();
        // Tints the GUI texture with the configured colour; the 3750-pixel quad from (-30, -30)
        // covers the whole window at any usual size.
        GlStateManager.color(this.background.getRed() / 255.0f, this.background.getGreen() / 255.0f, this.background.getBlue() / 255.0f);
        this.drawModalRectWithCustomSizedTexture(-30, -30, 0.0f, 0.0f, 3750, 3750, 3750.0f, 3750.0f);
        GlStateManager.popMatrix();
        GlStateManager.pushMatrix();
        this.scrollList.drawScreen(mouseX, mouseY, partialTicks);
        this.frameScrollList.drawScreen(mouseX, mouseY, partialTicks);
        this.keyScrollList.drawScreen(mouseX, mouseY, partialTicks);
        // The model and animation pickers are drawn only while their toggles are on.
        if (this.selectorVisible) {
            this.modelPicker.drawScreen(mouseX, mouseY, partialTicks);
        }
        if (this.animSelectorVisible) {
            this.animationLoader.drawScreen(mouseX, mouseY, partialTicks);
        }
        GlStateManager.popMatrix();
        // The base class draws everything in buttonList here, before the labels and tooltips.
        super.drawScreen(mouseX, mouseY, partialTicks);
        GlStateManager.pushMatrix();
        // Column labels sit 14 pixels above the first field row; the three labels on the right
        // line up with the speed, maxTimer and divider rows.
        this.fontRenderer.drawString("Rotation[X,Y,Z]", 140, offTop + this.height / 2 + 76, 16777215);
        this.fontRenderer.drawString("Offset[X,Y,Z]", 245, offTop + this.height / 2 + 76, 16777215);
        this.fontRenderer.drawString("RotationPoint[X,Y,Z]", 330, offTop + this.height / 2 + 76, 16777215);
        this.fontRenderer.drawString("TimerIncrement", 490, offTop + this.height / 2 + 93, 16777215);
        this.fontRenderer.drawString("MaxTime", 490, offTop + this.height / 2 + 113, 16777215);
        this.fontRenderer.drawString("SpeedDivider", 490, offTop + this.height / 2 + 133, 16777215);
        GlStateManager.popMatrix();
        GlStateManager.pushMatrix();
        // Tooltips are drawn after the buttons so they show on top of them.
        if (this.delete.visible) {
            this.delete.drawTooltip(mouseX, mouseY);
        }
        if (this.deleteKey.visible) {
            this.deleteKey.drawTooltip(mouseX, mouseY);
        }
        this.info.drawTooltip(mouseX, mouseY);
        this.settings.drawTooltip(mouseX, mouseY);
        this.saveAnimation.drawTooltip(mouseX, mouseY);
        this.loadAnimation.drawTooltip(mouseX, mouseY);
        this.loadModel.drawTooltip(mouseX, mouseY);
        this.copy.drawTooltip(mouseX, mouseY);
        this.paste.drawTooltip(mouseX, mouseY);
        this.duplicate.drawTooltip(mouseX, mouseY);
        // The hover text follows playing, so it offers Stop while an animation runs and Play
        // otherwise.
        if (this.play.getHovered()) {
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.enableColorMaterial();
            this.drawHoveringText((this.playing ? "Stop" : "Play") + " Animation", this.mouseX, this.mouseY + 10);
        }
        if (this.showBlock.getHovered()) {
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.enableColorMaterial();
            this.drawHoveringText((this.blockOn ? "Hide" : "Show") + " Block", this.mouseX, this.mouseY + 10);
        }
        // Text boxes come last so nothing drawn earlier hides the typed values.
        this.xRotation.drawTextBox();
        this.yRotation.drawTextBox();
        this.zRotation.drawTextBox();
        this.xRotationPoint.drawTextBox();
        this.yRotationPoint.drawTextBox();
        this.zRotationPoint.drawTextBox();
        this.xOffset.drawTextBox();
        this.yOffset.drawTextBox();
        this.zOffset.drawTextBox();
        this.speed.drawTextBox();
        this.divider.drawTextBox();
        this.maxTimer.drawTextBox();
        GlStateManager.popMatrix();
    }
    
    /**
     * Sends filtered keys to every text field, where only the focused one takes them, then handles
     * panning and Escape whatever the filter decided.
     */
    protected void keyTyped(final char typedChar, final int keyCode) {
        // Only digits, non-character keys and clipboard shortcuts reach the text fields; space is excluded
        if ((Character.isDigit(Keyboard.getKeyName(keyCode).charAt(0)) || Keyboard.getKeyName(keyCode).length() != 1 || GuiScreen.isKeyComboCtrlA(keyCode) || GuiScreen.isKeyComboCtrlC(keyCode) || GuiScreen.isKeyComboCtrlX(keyCode)) && keyCode != Keyboard.KEY_SPACE) {
            this.xRotation.textboxKeyTyped(typedChar, keyCode);
            this.yRotation.textboxKeyTyped(typedChar, keyCode);
            this.zRotation.textboxKeyTyped(typedChar, keyCode);
            this.xOffset.textboxKeyTyped(typedChar, keyCode);
            this.yOffset.textboxKeyTyped(typedChar, keyCode);
            this.zOffset.textboxKeyTyped(typedChar, keyCode);
            this.xRotationPoint.textboxKeyTyped(typedChar, keyCode);
            this.yRotationPoint.textboxKeyTyped(typedChar, keyCode);
            this.zRotationPoint.textboxKeyTyped(typedChar, keyCode);
            this.speed.textboxKeyTyped(typedChar, keyCode);
            this.maxTimer.textboxKeyTyped(typedChar, keyCode);
            this.divider.textboxKeyTyped(typedChar, keyCode);
        }
        // A movement key is checked apart from the filter above, so a letter bound to movement
        // never reaches a field but still pans the preview.
        if (keyCode == Minecraft.getMinecraft().gameSettings.keyBindForward.getKeyCode()) {
            this.panY -= 2;
        }
        if (keyCode == Minecraft.getMinecraft().gameSettings.keyBindBack.getKeyCode()) {
            this.panY += 2;
        }
        if (keyCode == Minecraft.getMinecraft().gameSettings.keyBindRight.getKeyCode()) {
            this.panX += 2;
        }
        if (keyCode == Minecraft.getMinecraft().gameSettings.keyBindLeft.getKeyCode()) {
            this.panX -= 2;
        }
        // Fifty presses in one direction reach the 100-pixel limit; further presses in that
        // direction do nothing.
        if (this.panX > 100) {
            this.panX = 100;
        }
        if (this.panX < -100) {
            this.panX = -100;
        }
        if (this.panY > 100) {
            this.panY = 100;
        }
        if (this.panY < -100) {
            this.panY = -100;
        }
        // super.keyTyped is not called, so Escape closes the screen here.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            Minecraft.getMinecraft().player.closeScreen();
        }
    }
    
    /**
     * Rotates the preview while the configured mouse button is dragged.
     */
    protected void mouseClickMove(final int parMouseX, final int parMouseY, final int parLastButtonClicked, final long parTimeSinceMouseClick) {
        // Only the direction of movement counts: each drag event adds or subtracts 8, so moving
        // from x 100 to 103 or to 300 both add 8, and no movement on an axis leaves it as is.
        final int rotationFactor = 8;
        if (parLastButtonClicked == BookwormConfig.button) {
            if (this.mousePosX < parMouseX) {
                this.rotationX += rotationFactor;
            }
            else if (this.mousePosX > parMouseX) {
                this.rotationX -= rotationFactor;
            }
            if (this.mousePosY < parMouseY) {
                this.rotationY += rotationFactor;
            }
            else if (this.mousePosY > parMouseY) {
                this.rotationY -= rotationFactor;
            }
            this.mousePosX = parMouseX;
            this.mousePosY = parMouseY;
        }
    }
    
    /**
     * Each branch compares the clicked button by identity, and at most one matches per call.
     */
    protected void actionPerformed(final GuiButton button) {
        if (button == this.addToFrame) {
            if (this.loadedModel != null) {
                // The cast assumes the loaded model is a BookwormModelBase, which getPartByName
                // needs.
                final BookwormModelBase bookwormModel = (BookwormModelBase)this.loadedModel.getModel();
                if (this.selectedFrame != null) {
                    if (this.selectedPart != null) {
                        // The key records the part's current pose from the model with an increment
                        // of 1.0, passing rotation angles, then rotation point, then offset, each
                        // as X, Y, Z.
                        this.selectedFrame.addKey(new Key(this.selectedPart.getName(), 1.0f, bookwormModel.getPartByName(this.selectedPart.getName()).rotateAngleX, bookwormModel.getPartByName(this.selectedPart.getName()).rotateAngleY, bookwormModel.getPartByName(this.selectedPart.getName()).rotateAngleZ, bookwormModel.getPartByName(this.selectedPart.getName()).rotationPointX, bookwormModel.getPartByName(this.selectedPart.getName()).rotationPointY, bookwormModel.getPartByName(this.selectedPart.getName()).rotationPointZ, bookwormModel.getPartByName(this.selectedPart.getName()).offsetX, bookwormModel.getPartByName(this.selectedPart.getName()).offsetY, bookwormModel.getPartByName(this.selectedPart.getName()).offsetZ));
                    }
                    else {
                        Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a part"));
                    }
                }
                else {
                    Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a frame"));
                }
            }
            else {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Load a model"));
            }
        }
        if (button == this.newFrame) {
            // The new frame goes to the end of the list and is not selected.
            GuiAnimator.animation.addFrame(new Frame());
        }
        if (button == this.update) {
            // The model pose is reset first, then the fields are parsed one at a time, so an empty
            // or non-numeric field stops the update there with the earlier values already written
            // to the key.
            if (this.loadedModel != null && this.selectedKey != null) {
                try {
                    ((BookwormModelBase)this.loadedModel.getModel()).reset();
                    this.selectedKey.setRotateAngleX(Float.valueOf(this.xRotation.getText()));
                    this.selectedKey.setRotateAngleY(Float.valueOf(this.yRotation.getText()));
                    this.selectedKey.setRotateAngleZ(Float.valueOf(this.zRotation.getText()));
                    this.selectedKey.setOffsetX(Float.valueOf(this.xOffset.getText()));
                    this.selectedKey.setOffsetY(Float.valueOf(this.yOffset.getText()));
                    this.selectedKey.setOffsetZ(Float.valueOf(this.zOffset.getText()));
                    this.selectedKey.setRotationPointX(Float.valueOf(this.xRotationPoint.getText()));
                    this.selectedKey.setRotationPointY(Float.valueOf(this.yRotationPoint.getText()));
                    this.selectedKey.setRotationPointZ(Float.valueOf(this.zRotationPoint.getText()));
                    this.selectedKey.setIncrement(Float.valueOf(this.speed.getText()));
                }
                catch (NumberFormatException e) {
                    Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Fill every field with a number"));
                }
            }
            else {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a key to change"));
            }
        }
        // Saved under the model class's simple name; with no model loaded the click does nothing.
        if (button == this.saveAnimation && this.loadedModel != null && GuiAnimator.animation != null) {
            AnimationUtil.exportAnimation(this.loadedModel.getModel().getClass().getSimpleName(), GuiAnimator.animation);
            Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Animation Saved"));
        }
        if (button == this.settings) {
            try {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Attempting To Open File"));
                // Opens the config file with the desktop's default application for it.
                Desktop.getDesktop().open(BookwormConfig.config.getConfigFile());
            }
            catch (IOException e) {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Unable to open config file"));
                e.printStackTrace();
            }
        }
        if (button == this.info) {
            Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Created by Alex Rivers & Sam Porter"));
        }
        if (button == this.loadModel) {
            // Shows or hides the model picker; loadModel is reached through that picker.
            this.selectorVisible = !this.selectorVisible;
        }
        if (button == this.copy) {
            if (this.selectedKey != null) {
                // Only the reference is stored; paste takes its copy at paste time.
                this.copiedKey = this.selectedKey;
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Key of " + this.selectedKey.getPartName() + " copied"));
            }
            else {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a key to copy"));
            }
        }
        if (button == this.paste) {
            if (this.copiedKey != null) {
                if (this.selectedFrame != null) {
                    // Each paste adds a new copyOf result, so pasting twice gives two keys.
                    this.selectedFrame.addKey(this.copiedKey.copyOf());
                    Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Key of " + this.copiedKey.getPartName() + " added to Frame"));
                }
                else {
                    Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a frame to copy to"));
                }
            }
            else {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Copy a key to paste"));
            }
        }
        if (button == this.duplicate) {
            if (this.selectedFrame != null) {
                // The keys are taken into a separate list before copying, and the duplicate is
                // appended at the end without changing the selection.
                final List<Key> keys = new ArrayList<Key>(this.selectedFrame.getKeys());
                final Frame frame = new Frame();
                for (final Key key : keys) {
                    frame.addKey(key.copyOf());
                }
                GuiAnimator.animation.addFrame(frame);
            }
            else {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a frame to duplicate"));
            }
        }
        if (button == this.loadAnimation) {
            // Re-reads the export folder on every click, hiding the list as well as showing it.
            this.loadAnimations = new ArrayList<File>(Arrays.asList(BookwormMain.export.listFiles()));
            final List<File> jsonFiles = Lists.newArrayList();
            for (final File file : this.loadAnimations) {
                if (file.getName().endsWith("json")) {
                    jsonFiles.add(file);
                }
            }
            this.loadAnimations = jsonFiles;
            this.animSelectorVisible = !this.animSelectorVisible;
        }
        if (button == this.showBlock) {
            this.blockOn = !this.blockOn;
            // The toggle is told the new state so its icon matches blockOn.
            this.showBlock.isOn(this.blockOn);
        }
        if (button == this.updatePart) {
            if (this.selectedKey != null && this.selectedPart != null) {
                // Points the selected key at the selected part by name; its values are left
                // unchanged.
                this.selectedKey.setPartName(this.selectedPart.getName());
            }
            else {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a key and a part"));
            }
        }
        if (button == this.delete) {
            if (this.selectedFrame != null) {
                // The break right after removal means the loop never continues over the list it
                // just changed; the removed frame is no longer selected afterwards.
                for (final Frame frame : GuiAnimator.animation.getFrames()) {
                    if (frame == this.selectedFrame) {
                        GuiAnimator.animation.removeFrame(frame);
                        this.selectedFrame = null;
                        break;
                    }
                }
            }
            else {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a frame to delete"));
            }
        }
        // Removes by identity, so another key with the same values in the frame stays; selectedKey
        // keeps its reference afterwards.
        if (button == this.deleteKey) {
            if (this.selectedKey != null) {
                if (this.selectedFrame != null) {
                    for (final Key key : this.selectedFrame.getKeys()) {
                        if (this.selectedKey == key) {
                            this.selectedFrame.removeKey(key);
                            break;
                        }
                    }
                }
                else {
                    Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a frame to delete the key from"));
                }
            }
            else {
                Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Select a key to delete"));
            }
        }
        if (button == this.play) {
            this.playing = !this.playing;
            // reset receives the model that was animating before this click; when starting from
            // stopped, animatedModel is null at this point.
            GuiAnimator.animation.reset(this.animatedModel);
            // Playback is set to reset when it reaches the end.
            GuiAnimator.animation.resetOnFinish(true);
            if (this.playing) {
                if (this.loadedModel != null) {
                    // A wrapper is built only when a model is loaded; otherwise playing turns on
                    // with no wrapper to draw.
                    this.animatedModel = new BookwormModelBase() {
                        @Override
                        public void render(final Entity entityIn, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
                            // Renders the loaded model, then runs setRotationAngles, so each
                            // render call advances the animation by one play step.
                            GuiAnimator.this.loadedModel.getModel().render(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
                            this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
                        }
                        
                        @Override
                        public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scaleFactor, final Entity entityIn) {
                            super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
                            // The wrapper takes the loaded model's box list, so play works on the
                            // same boxes the loaded model draws.
                            GuiAnimator.this.animatedModel.boxList = GuiAnimator.this.model.boxList;
                            // Steps the shared animation on this wrapper with a factor of 1.0.
                            GuiAnimator.animation.play(this, 1.0f);
                        }
                    };
                }
            }
            else {
                // Stopping drops the wrapper and puts the loaded model back in its default pose.
                this.animatedModel = null;
                if (this.loadedModel != null) {
                    ((BookwormModelBase)this.loadedModel.getModel()).reset();
                }
            }
            // The play toggle is rebuilt so its icon matches the new state; the break right after
            // removal keeps the loop from going on over the changed list.
            // The new toggle takes the old one's index, so the screen's click loop does not reach it.
            final int playIndex = this.buttonList.indexOf(this.play);
            for (final GuiButton b : this.buttonList) {
                if (b == this.play) {
                    this.buttonList.remove(b);
                    break;
                }
            }
            this.play = new GuiButtonToggle(105, 5, new ResourceLocation("bookworm", "textures/gui/play.png"), new ResourceLocation("bookworm", "textures/gui/stop.png"), !this.playing);
            this.buttonList.add(playIndex, this.play);
        }
    }
    
    /**
     * Writes the three rotation angles straight onto the renderer's fields and changes nothing
     * else on it.
     */
    public void setRotateAngle(final BookwormModelRenderer modelRenderer, final float x, final float y, final float z) {
        modelRenderer.rotateAngleX = x;
        modelRenderer.rotateAngleY = y;
        modelRenderer.rotateAngleZ = z;
    }
    
    public boolean doesGuiPauseGame() {
        // Keeps the game ticking while the editor is open in single player.
        return false;
    }
}
