/*
 * Registers item renders on the client and, after setup, fills a shared model list. The list gets
 * one biped model with the NPC skin, plus the main model of each living-entity renderer whose
 * model is a BookwormModelBase and whose class has a non-null ResourceLocation field. Each such
 * model is paired with that field's value, and the list is then sorted by model class name.
 */
package net.zalvaza.bookworm.proxy;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.zalvaza.bookworm.client.ModelLoader;
import net.zalvaza.bookworm.client.animation.ResourcedModel;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.client.model.ModelBiped;
import net.zalvaza.bookworm.common.init.items.BookwormItems;

public class ClientProxy extends CommonProxy {
	
	@Override
	public void registerRenders() {
		BookwormItems.registerRenders();
	}
	
	@Override
    public void postInit(FMLPostInitializationEvent event) {
        super.postInit(event);

        ModelLoader.models.add(new ResourcedModel(
                new ModelBiped(), new ResourceLocation("bookworm:textures/entity/npc_skin.png")));

        // The render map is iterated raw, so keys and values are cast to Class and Render.
        for (Object entryObject : Minecraft.getMinecraft().getRenderManager().entityRenderMap.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObject;

            Class entityClass = (Class) entry.getKey();

            Render render = (Render) entry.getValue();

            if (render instanceof RenderLivingBase) {
                RenderLivingBase livingRender = (RenderLivingBase) render;

                // A reflection failure skips only this renderer; the rest of the map is still
                // processed.
                try {
                    ResourceLocation location = null;

                    // take the first texture location declared on the renderer
                    for (Field field : render.getClass().getDeclaredFields()) {
                        field.setAccessible(true);
                        if (location == null && ResourceLocation.class.isAssignableFrom(field.getType()))
                            location = (ResourceLocation) field.get(entry.getValue());
                    }

                    if (entityClass != null && location != null && livingRender.getMainModel() instanceof BookwormModelBase) {
                        ModelLoader.models.add(new ResourcedModel(livingRender.getMainModel(), location));
                    }
                } catch (Exception ex) {

                }
            }
        }

        // Sorting by model class name makes the order independent of how the render map iterates;
        // Collections.sort is stable, so models of the same class keep their relative order.
        if (ModelLoader.models.size() > 0) {
            Collections.sort(ModelLoader.models, new Comparator<ResourcedModel>() {
                @Override
                public int compare(ResourcedModel object1, ResourcedModel object2) {
                    return object1.getModel().getClass().getName().compareTo(object2.getModel().getClass().getName());
                }
            });
        }
    }
}
